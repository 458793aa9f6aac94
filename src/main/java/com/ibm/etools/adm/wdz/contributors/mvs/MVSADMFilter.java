/*
 * Wraps an RSE system filter as an ADM resource named after that filter.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMResource;

import org.eclipse.rse.core.filters.ISystemFilter;

public class MVSADMFilter extends ADMResource {

   /**
    * Null after the no-argument or name constructors until setFilter runs.
    */
   ISystemFilter filter;

   private static final long serialVersionUID = 1L;
   
   public MVSADMFilter() {
      super();
   }
   
   public MVSADMFilter(String name) {
      super(name);
   }

   /**
    * Reads the filter's name first, so a null filter fails here.
    */
   public MVSADMFilter(ISystemFilter filter) {
      super(filter.getName());
      this.filter = filter;
   }

   public ISystemFilter getFilter() {
      return filter;
   }

   public void setFilter(ISystemFilter filter) {
      this.filter = filter;
   }
   
}
