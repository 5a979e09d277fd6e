/*
 * Immutable holder for device and application details, extending the datatransport library's
 * AndroidClientInfo. Each getter returns the matching constructor argument unchanged, and any
 * field may be null. equals accepts any instance of the parent type and compares through its
 * getters, treating two nulls as equal. hashCode folds the same twelve fields in declaration order
 * with the multiplier 1000003, and toString lists them by name.
 */
package app.clientinfo;

public final class AndroidClientInfo extends com.google.android.datatransport.cct.internal.AndroidClientInfo {
   public final Integer sdkVersion;
   public final String model;
   public final String hardware;
   public final String device;
   public final String product;
   public final String osBuild;
   public final String manufacturer;
   public final String fingerprint;
   public final String locale;
   public final String country;
   public final String mccMnc;
   public final String applicationBuild;

   /**
    * Arguments are stored as given, with no null checks.
    */
   public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
      this.sdkVersion = sdkVersion;
      this.model = model;
      this.hardware = hardware;
      this.device = device;
      this.product = product;
      this.osBuild = osBuild;
      this.manufacturer = manufacturer;
      this.fingerprint = fingerprint;
      this.locale = locale;
      this.country = country;
      this.mccMnc = mccMnc;
      this.applicationBuild = applicationBuild;
   }

   @Override
   public final String getApplicationBuild() {
      return this.applicationBuild;
   }

   @Override
   public final String getCountry() {
      return this.country;
   }

   @Override
   public final String getDevice() {
      return this.device;
   }

   @Override
   public final String getFingerprint() {
      return this.fingerprint;
   }

   @Override
   public final String getHardware() {
      return this.hardware;
   }

   @Override
   public final String getLocale() {
      return this.locale;
   }

   @Override
   public final String getManufacturer() {
      return this.manufacturer;
   }

   @Override
   public final String getMccMnc() {
      return this.mccMnc;
   }

   @Override
   public final String getModel() {
      return this.model;
   }

   @Override
   public final String getOsBuild() {
      return this.osBuild;
   }

   @Override
   public final String getProduct() {
      return this.product;
   }

   @Override
   public final Integer getSdkVersion() {
      return this.sdkVersion;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof com.google.android.datatransport.cct.internal.AndroidClientInfo)) {
         return false;
      } else {
         com.google.android.datatransport.cct.internal.AndroidClientInfo other = (com.google.android.datatransport.cct.internal.AndroidClientInfo)o;
         // Every field below follows the same rule: null here matches only null there, otherwise
         // equals decides, and the first mismatch returns false.
         if (this.sdkVersion == null) {
            if (other.getSdkVersion() != null) {
               return false;
            }
         } else if (!this.sdkVersion.equals(other.getSdkVersion())) {
            return false;
         }

         if (this.model == null) {
            if (other.getModel() != null) {
               return false;
            }
         } else if (!this.model.equals(other.getModel())) {
            return false;
         }

         if (this.hardware == null) {
            if (other.getHardware() != null) {
               return false;
            }
         } else if (!this.hardware.equals(other.getHardware())) {
            return false;
         }

         if (this.device == null) {
            if (other.getDevice() != null) {
               return false;
            }
         } else if (!this.device.equals(other.getDevice())) {
            return false;
         }

         if (this.product == null) {
            if (other.getProduct() != null) {
               return false;
            }
         } else if (!this.product.equals(other.getProduct())) {
            return false;
         }

         if (this.osBuild == null) {
            if (other.getOsBuild() != null) {
               return false;
            }
         } else if (!this.osBuild.equals(other.getOsBuild())) {
            return false;
         }

         if (this.manufacturer == null) {
            if (other.getManufacturer() != null) {
               return false;
            }
         } else if (!this.manufacturer.equals(other.getManufacturer())) {
            return false;
         }

         if (this.fingerprint == null) {
            if (other.getFingerprint() != null) {
               return false;
            }
         } else if (!this.fingerprint.equals(other.getFingerprint())) {
            return false;
         }

         if (this.locale == null) {
            if (other.getLocale() != null) {
               return false;
            }
         } else if (!this.locale.equals(other.getLocale())) {
            return false;
         }

         if (this.country == null) {
            if (other.getCountry() != null) {
               return false;
            }
         } else if (!this.country.equals(other.getCountry())) {
            return false;
         }

         if (this.mccMnc == null) {
            if (other.getMccMnc() != null) {
               return false;
            }
         } else if (!this.mccMnc.equals(other.getMccMnc())) {
            return false;
         }

         if (this.applicationBuild == null) {
            if (other.getApplicationBuild() != null) {
               return false;
            }
         } else if (!this.applicationBuild.equals(other.getApplicationBuild())) {
            return false;
         }

         // Reached only when all twelve fields matched.
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Null fields contribute 0. Int overflow simply wraps, which the mixing relies on.
      int result = 0;
      int fieldHash = this.sdkVersion == null ? 0 : this.sdkVersion.hashCode();
      // The first field is XORed with the seed 1000003 before multiplying. With a null sdkVersion
      // this is 1000003 × 1000003, which already wraps past int range.
      result = (fieldHash ^ 1000003) * 1000003;
      fieldHash = this.model == null ? 0 : this.model.hashCode();
      // Each later field is XORed into the running result, then multiplied by 1000003, so field
      // order changes the hash.
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.hardware == null ? 0 : this.hardware.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.device == null ? 0 : this.device.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.product == null ? 0 : this.product.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.osBuild == null ? 0 : this.osBuild.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.manufacturer == null ? 0 : this.manufacturer.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.fingerprint == null ? 0 : this.fingerprint.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.locale == null ? 0 : this.locale.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.country == null ? 0 : this.country.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.mccMnc == null ? 0 : this.mccMnc.hashCode();
      result = (result ^ fieldHash) * 1000003;
      fieldHash = this.applicationBuild == null ? 0 : this.applicationBuild.hashCode();
      // The last field is XORed in without a final multiply.
      result = result ^ fieldHash;
      return result;
   }

   @Override
   public final String toString() {
      // Null fields appear as "null" through string concatenation.
      return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", mccMnc=" + this.mccMnc + ", applicationBuild=" + this.applicationBuild + "}";
   }
}
