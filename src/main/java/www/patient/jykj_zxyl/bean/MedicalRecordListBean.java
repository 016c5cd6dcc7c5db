/*
 * Mutable holder for one medical record list entry. Lombok generates its getters and setters at
 * compile time from the @Getter and @Setter annotations on the class, so each private field gets a
 * public accessor pair without any written code.
 */
package www.patient.jykj_zxyl.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MedicalRecordListBean {

    private String departmentId;
    private String departmentName;
    private String departmentSecondId;
    private String departmentSecondName;
    private String doctorHospitalCode;
    private String doctorHospitalName;
    private String doctorLogoUrl;
    private String doctorTitle;
    private String doctorTitleName;
    /**
     * These flags are Integer rather than int, so they read null, not 0, when unset. Unboxing one
     * into an int then throws NullPointerException.
     */
    private Integer isGenerateInspection;
    private Integer isGenerateMedicalRecord;
    private Integer isGeneratePrescription;
    private String mainDoctorAlias;
    private String mainDoctorCode;
    private String mainDoctorName;
    private String mainPatientAlias;
    private String mainPatientCode;
    private String mainPatientName;
    private String medicalRecordStatus;
    private String orderAndSignPrice;
    private String orderCode;
    private String patientLogoUrl;
    private String reserveCode;
    private String reserveConfigEnd;
    private String reserveConfigStart;
    private String reserveProjectCode;
    private String reserveProjectName;
    private String reserveRosterDateCode;
    private String reserveStatus;
    private String reserveStatusName;
    private String reserveToDoctorOrder;
    private String treatmentType;
    private Integer viewReserveToDoctorCount;
}
