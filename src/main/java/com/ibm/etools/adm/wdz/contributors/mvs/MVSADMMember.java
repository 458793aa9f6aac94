package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.WDZADMContributorActivator;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

/**
 * 
 * The Member resource of the WDz ADM model is for distributable resources 
 * that are planned to be delivered into a dataset member within a mainframe 
 * deployment system.
 * <p>
 * The dataset and member names are assumed to be fully qualified and valid.
 * I.e., (Partitioned only) the member name does not include the dataset name,
 * like "IBMUSER.PDS(ADMMEMB1)" or "IBMUSER.PDS.TEST(ADMMEMB1)";
 */
public class MVSADMMember extends ADMFileResource {

   private String pdsName;
   /**
    * Cached lookup result. getFile and getContents redo the lookup and overwrite it.
    */
   private ZOSDataSetMember zosMember;
   private Object memberContents;   
   private MVSResourcesUtil resourcesUtil = new MVSResourcesUtil();
   private static final long serialVersionUID = 1L;
   
   public MVSADMMember() {
      super();
   }

   /**
    * Constructor for MVSADMMember.
    * @param name the name of the resource, which must be unique within its ADM category
    */
   public MVSADMMember(String name) {
      super(name);
   }
   
   /**
    * Constructor for MVSADMMember.
    * @param pdsName the name of the partitioned dataset
    * @param memberName the name of the member, used as the resource name
    */
   public MVSADMMember(String pdsName, 
                       String memberName) {
      super(memberName);
      this.pdsName = pdsName;
   }
   
   /**
    * Constructor for MVSADMMember.
    * @param pdsName the name of the partitioned dataset
    * @param memberName the name of the member, used as the resource name
    * @param memberContents the contents of the member
    */
   public MVSADMMember(String pdsName, 
                       String memberName,
                       Object memberContents) {
      super(memberName);
      this.pdsName = pdsName;
      this.memberContents = memberContents;
   }

   /**
    * Returns the PdsName.
    * @return String
    */
   public String getPdsName() {
      return pdsName;
   }

   /**
    * Sets the PdsName.
    * @param pdsName The PdsName to set
    */
   public void setPdsName(String pdsName) {
      this.pdsName = pdsName;
   }

   /**
    * Returns the member contents.
    */
   public Object getMemberContents() {
      return memberContents;
   }
   
   /**
    * Sets the member contents.
    */
   public void setMemberContents(Object memberContents) {
      this.memberContents = memberContents;
   }

   /**
    * @return the <code>ZOSDataSetMember</code>, looked up on first use
    */
   public ZOSDataSetMember getZosMember() {
      // Only a non-null result is cached, so a failed lookup is retried on every call. Changing
      // pdsName or the name does not clear the cache.
      if (zosMember == null)
         zosMember = resourcesUtil.getZOSDatasetMember(pdsName, getName());
      return zosMember;
   }

   /**
    * Sets the zosMember to the value passed.
    *
    * @param zosMember the <code>ZOSDataSetMember</code>.
    */
   public void setZosMember(ZOSDataSetMember zosMember) {
      this.zosMember = zosMember;
   }

   /**
    * @see com.ibm.etools.adm.resources.ADMFileResource#getFile()
    */
   public IFile getFile() {
      IFile file = null;
      
      // Always looks the member up again instead of using the cached one, and replaces the cache
      // with the result.
      zosMember = resourcesUtil.getZOSDatasetMember(pdsName, getName());
      if (zosMember != null && zosMember.exists()) {
         IMVSResource resource = zosMember.getMvsResource();
         // Failures are printed, not thrown. The caller gets null for a missing member or for any
         // failure.
         try {
            file =
               resource.getFile(new NullProgressMonitor());
         } catch (InterruptedException e) {
            e.printStackTrace();
         } catch (RemoteFileException e) {
            e.printStackTrace();
         }
      }
      
      return file;            
   }
   
   @Override
   public Object getContents() {
      // Contents already set on the resource win, and the host is queried only when none are set.
      Object contents = super.getContents();
      if (contents == null) {
         zosMember = resourcesUtil.getZOSDatasetMember(pdsName, getName()); 
         if (zosMember != null && zosMember.exists()) {
            try {
               memberContents = zosMember.getContents();
            } catch (OperationFailedException e) {
               e.printStackTrace();
            }
         }
         
         // If the member is missing or the read fails, this falls back to the contents given at
         // construction. A null result leaves nothing set, so the next call queries the host
         // again.
         contents = memberContents;         
         setContents(contents);
      }
      return contents;
   }
   
   /**
    * @see com.ibm.etools.adm.resources.ADMElement#setSystem(IADMDeploymentSystem)
    */
   public void setSystem(IADMDeploymentSystem system) {
      super.setSystem(system);
      // Keeps the lookup helper on the same system as this element, so later member lookups go to
      // it.
      resourcesUtil.setDeploymentSystem(system);
   }
   
   /**
    * @see com.ibm.etools.adm.resources.ADMFileResource#getContentsType()
    */
   public String getContentsType() {
      return WDZADMContributorActivator
            .getResourceString("Dataset_Member");
   }
   
}
