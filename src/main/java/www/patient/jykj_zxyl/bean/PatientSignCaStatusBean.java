/*
 * Holds a status result made of two int flags, flagOpening and ifInItemRoom, two URL strings and a
 * nested doctor description. Only the nested SysUserDoctorInfoDTO implements Parcelable, so the
 * doctor part can be written to an Android Parcel and rebuilt from one on its own, while the outer
 * object cannot. The nested Parcel constructor and writeToParcel must handle the same fields in
 * the same order, since a Parcel stores values by position rather than by name.
 */
package www.patient.jykj_zxyl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain holder with a getter and setter per field; unlike its nested class it does not implement
 * Parcelable.
 */
public class PatientSignCaStatusBean {

     /**
      * The int flags read as 0 until set; their values are passed through unchanged and not
      * interpreted here.
      */
     private int flagOpening;
     private int ifInItemRoom;
     private String signingUrl;
     private String successfulUrl;
     /**
      * Null until setSysUserDoctorInfo is called.
      */
     private SysUserDoctorInfoDTO sysUserDoctorInfo;

     public int getFlagOpening() {
          return flagOpening;
     }

     public int getIfInItemRoom() {
          return ifInItemRoom;
     }

     public String getSigningUrl() {
          return signingUrl;
     }

     public String getSuccessfulUrl() {
          return successfulUrl;
     }

     public SysUserDoctorInfoDTO getSysUserDoctorInfo() {
          return sysUserDoctorInfo;
     }

     public void setFlagOpening(int flagOpening) {
          this.flagOpening = flagOpening;
     }

     public void setIfInItemRoom(int ifInItemRoom) {
          this.ifInItemRoom = ifInItemRoom;
     }

     public void setSigningUrl(String signingUrl) {
          this.signingUrl = signingUrl;
     }

     public void setSuccessfulUrl(String successfulUrl) {
          this.successfulUrl = successfulUrl;
     }

     public void setSysUserDoctorInfo(SysUserDoctorInfoDTO sysUserDoctorInfo) {
          this.sysUserDoctorInfo = sysUserDoctorInfo;
     }


     /**
      * Static nested, so it can be parceled and created without any outer instance; its sixteen
      * fields cover department, title, hospital, device and user display data.
      */
     public static class SysUserDoctorInfoDTO implements Parcelable {
          private String departmentId;
          private String departmentName;
          private String departmentSecondId;
          private String departmentSecondName;
          private int doctorTitle;
          private String doctorCode;
          private int flagDoctorStatus;
          private int flagFreeClinic;
          private String hospitalInfoCode;
          private String hospitalName;
          private int hospitalType;
          private String newDeviceToken;
          private int newLoginClient;
          private String userLogoUrl;
          private String userName;
          private String doctorTitleName;


          /**
           * Reads fields back in exactly the order writeToParcel wrote them, which differs from
           * the declaration order above: doctorTitleName follows doctorTitle and flagFreeClinic
           * comes last. Reordering, adding or removing one read without the matching write shifts
           * every later value, so a String slot could be read as an int and fields silently get
           * wrong data. This is the only declared constructor, so the class has no no-argument
           * constructor.
           */
          protected SysUserDoctorInfoDTO(Parcel in) {
               departmentId = in.readString();
               departmentName = in.readString();
               departmentSecondId = in.readString();
               departmentSecondName = in.readString();
               doctorTitle = in.readInt();
               doctorTitleName = in.readString();
               doctorCode = in.readString();
               flagDoctorStatus = in.readInt();
               hospitalInfoCode = in.readString();
               hospitalName = in.readString();
               hospitalType = in.readInt();
               newDeviceToken = in.readString();
               newLoginClient = in.readInt();
               userLogoUrl = in.readString();
               userName = in.readString();
               flagFreeClinic = in.readInt();
          }

          /**
           * Android looks up this public static final field named CREATOR to rebuild objects from
           * a Parcel; Creator resolves to Parcelable.Creator because member types of an
           * implemented interface are inherited. createFromParcel hands the Parcel to the
           * constructor, and newArray returns an array of the given size whose slots are all null.
           */
          public static final Creator<SysUserDoctorInfoDTO> CREATOR = new Creator<SysUserDoctorInfoDTO>() {
               @Override
               public SysUserDoctorInfoDTO createFromParcel(Parcel in) {
                    return new SysUserDoctorInfoDTO(in);
               }

               @Override
               public SysUserDoctorInfoDTO[] newArray(int size) {
                    return new SysUserDoctorInfoDTO[size];
               }
          };

          public String getDepartmentId() {
               return departmentId;
          }

          public String getDepartmentName() {
               return departmentName;
          }

          public String getDepartmentSecondId() {
               return departmentSecondId;
          }

          public String getDepartmentSecondName() {
               return departmentSecondName;
          }

          public String getDoctorCode() {
               return doctorCode;
          }

          public int getDoctorTitle() {
               return doctorTitle;
          }

          public String getDoctorTitleName() {
               return doctorTitleName;
          }

          public int getFlagDoctorStatus() {
               return flagDoctorStatus;
          }

          public int getFlagFreeClinic() {
               return flagFreeClinic;
          }

          public String getHospitalInfoCode() {
               return hospitalInfoCode;
          }

          public String getHospitalName() {
               return hospitalName;
          }

          public int getHospitalType() {
               return hospitalType;
          }

          public String getNewDeviceToken() {
               return newDeviceToken;
          }

          public int getNewLoginClient() {
               return newLoginClient;
          }

          public String getUserLogoUrl() {
               return userLogoUrl;
          }

          public String getUserName() {
               return userName;
          }

          public void setDepartmentId(String departmentId) {
               this.departmentId = departmentId;
          }

          public void setDepartmentName(String departmentName) {
               this.departmentName = departmentName;
          }

          public void setDepartmentSecondId(String departmentSecondId) {
               this.departmentSecondId = departmentSecondId;
          }

          public void setDepartmentSecondName(String departmentSecondName) {
               this.departmentSecondName = departmentSecondName;
          }

          public void setDoctorCode(String doctorCode) {
               this.doctorCode = doctorCode;
          }

          public void setDoctorTitle(int doctorTitle) {
               this.doctorTitle = doctorTitle;
          }

          public void setDoctorTitleName(String doctorTitleName) {
               this.doctorTitleName = doctorTitleName;
          }

          public void setFlagDoctorStatus(int flagDoctorStatus) {
               this.flagDoctorStatus = flagDoctorStatus;
          }

          public void setFlagFreeClinic(int flagFreeClinic) {
               this.flagFreeClinic = flagFreeClinic;
          }

          public void setHospitalInfoCode(String hospitalInfoCode) {
               this.hospitalInfoCode = hospitalInfoCode;
          }

          public void setHospitalName(String hospitalName) {
               this.hospitalName = hospitalName;
          }

          public void setHospitalType(int hospitalType) {
               this.hospitalType = hospitalType;
          }

          public void setNewDeviceToken(String newDeviceToken) {
               this.newDeviceToken = newDeviceToken;
          }

          public void setNewLoginClient(int newLoginClient) {
               this.newLoginClient = newLoginClient;
          }

          public void setUserLogoUrl(String userLogoUrl) {
               this.userLogoUrl = userLogoUrl;
          }

          public void setUserName(String userName) {
               this.userName = userName;
          }

          /**
           * Returning 0 declares that the flattened form holds no file descriptors or other
           * special objects.
           */
          @Override
          public int describeContents() {
               return 0;
          }

          /**
           * Writes all sixteen fields, eleven Strings and five ints, and ignores flags; null
           * Strings come back as null. A new field must go here and into the Parcel constructor at
           * the same position, for example a String written right after userName must also be read
           * right after userName.
           */
          @Override
          public void writeToParcel(Parcel dest, int flags) {
               dest.writeString(departmentId);
               dest.writeString(departmentName);
               dest.writeString(departmentSecondId);
               dest.writeString(departmentSecondName);
               dest.writeInt(doctorTitle);
               dest.writeString(doctorTitleName);
               dest.writeString(doctorCode);
               dest.writeInt(flagDoctorStatus);
               dest.writeString(hospitalInfoCode);
               dest.writeString(hospitalName);
               dest.writeInt(hospitalType);
               dest.writeString(newDeviceToken);
               dest.writeInt(newLoginClient);
               dest.writeString(userLogoUrl);
               dest.writeString(userName);
               dest.writeInt(flagFreeClinic);
          }
     }
}
