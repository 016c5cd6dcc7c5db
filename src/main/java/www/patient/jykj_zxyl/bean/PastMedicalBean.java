/*
 * Holds one past medical record as plain mutable state: patient details such as age, gender and
 * birthday, the record's id, name, content, hospital, treatment date and image address, and its
 * diseases both as a single diseaseNames string and as a list of DiseaseListDTO entries. Every
 * field is private and reached only through a getter and setter pair, with no checks, conversions
 * or derived values between them.
 */
package www.patient.jykj_zxyl.bean;

import java.util.List;

public class PastMedicalBean {


     /**
      * Being a primitive, age reads as 0 when never set, while each String field and the list read
      * as null.
      */
     private int age;
     private String birthday;
     private String diseaseNames;
     private String gender;
     private String hospitalName;
     private String imgUrl;
     private String recordContent;
     private String recordId;
     private String recordName;
     private String treatmentDate;
     private String userName;
     /**
      * The field name starts with a capital letter, yet its accessors are getDiseaseList and
      * setDiseaseList like the rest; nothing ties this list to diseaseNames, so a caller that
      * changes one must update the other itself.
      */
     private List<DiseaseListDTO> DiseaseList;

     public int getAge() {
          return age;
     }

     public String getBirthday() {
          return birthday;
     }

     public List<DiseaseListDTO> getDiseaseList() {
          return DiseaseList;
     }

     public String getDiseaseNames() {
          return diseaseNames;
     }

     public String getGender() {
          return gender;
     }

     public String getHospitalName() {
          return hospitalName;
     }

     public String getImgUrl() {
          return imgUrl;
     }

     public String getRecordContent() {
          return recordContent;
     }

     public String getRecordId() {
          return recordId;
     }

     public String getRecordName() {
          return recordName;
     }

     public String getTreatmentDate() {
          return treatmentDate;
     }

     public String getUserName() {
          return userName;
     }

     public void setAge(int age) {
          this.age = age;
     }

     public void setBirthday(String birthday) {
          this.birthday = birthday;
     }

     /**
      * Stores the caller's list reference as given, so later changes to that list show through
      * getDiseaseList.
      */
     public void setDiseaseList(List<DiseaseListDTO> DiseaseList) {
          this.DiseaseList = DiseaseList;
     }

     public void setDiseaseNames(String diseaseNames) {
          this.diseaseNames = diseaseNames;
     }

     public void setGender(String gender) {
          this.gender = gender;
     }

     public void setHospitalName(String hospitalName) {
          this.hospitalName = hospitalName;
     }

     public void setImgUrl(String imgUrl) {
          this.imgUrl = imgUrl;
     }

     public void setRecordContent(String recordContent) {
          this.recordContent = recordContent;
     }

     public void setRecordId(String recordId) {
          this.recordId = recordId;
     }

     public void setRecordName(String recordName) {
          this.recordName = recordName;
     }

     public void setTreatmentDate(String treatmentDate) {
          this.treatmentDate = treatmentDate;
     }

     public void setUserName(String userName) {
          this.userName = userName;
     }

     /**
      * Static nested, so an entry holds no link to an enclosing record and can be created on its
      * own; it pairs a disease id with its name.
      */
     public static class DiseaseListDTO {

          private String diseaseId;
          private String diseaseName;

          public String getDiseaseId() {
               return diseaseId;
          }

          public String getDiseaseName() {
               return diseaseName;
          }

          public void setDiseaseId(String diseaseId) {
               this.diseaseId = diseaseId;
          }

          public void setDiseaseName(String diseaseName) {
               this.diseaseName = diseaseName;
          }
     }
}
