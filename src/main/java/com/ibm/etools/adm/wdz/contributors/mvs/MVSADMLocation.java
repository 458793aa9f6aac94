package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMElement;

/**
 * The Location resource of the WDz ADM model is for distributable resources 
 * that are planned to be delivered into a resource  hierarchy in a mvs system 
 * category.  In this implementation, any file type resource such as anything 
 * that is in a dataset member's location falls under this umbrella.
 */
public class MVSADMLocation extends ADMElement implements IMVSADMLocation {

   private String containerName;
   private String resourceName;
   private static final long serialVersionUID = 1L;
   
   public MVSADMLocation() {
      this("");
   }
   
   public MVSADMLocation(String containerName,
                         String resourceName) {
      this(resourceName, containerName, resourceName);
   }
   
   public MVSADMLocation(String name) {
      this(name, "", "");
   }

   public MVSADMLocation(String name, 
                         String containerName,
                         String resourceName) {
      super(name);
      this.containerName = containerName;
      this.resourceName = resourceName;
   }

   /**
    * @see IMVSADMLocation#getDatasetName()
    */
   public String getDatasetName() {
      return containerName;
   }

   /**
    * @see IMVSADMLocation#setDatasetName(String)
    */
   public void setDatasetName(String containerName) {
      this.containerName = containerName;
   }

   public String getMemberName() {
      return resourceName;
   }

   /**
    * @see IMVSADMLocation#setMemberName(String)
    */
   public void setMemberName(String resourceName) {
      this.resourceName = resourceName;
      setName(resourceName);
   }

}
