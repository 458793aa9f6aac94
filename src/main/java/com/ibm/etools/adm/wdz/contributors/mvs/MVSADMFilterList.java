package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMResource;

import java.util.ArrayList;
import java.util.List;

public class MVSADMFilterList extends ADMResource {

   private static final long serialVersionUID = 1L;
   private List filters;

   public MVSADMFilterList() {
      super();
      filters = new ArrayList();
   }
   public MVSADMFilterList(String name) {
      super(name);
      filters = new ArrayList();
   }
   public MVSADMFilterList(List filters) {
      this.filters = filters;
   }

   public MVSADMFilterList(String name, List filters) {
      super(name);
      this.filters = filters;
   }

   /**
    * Returns the filters.
    * @return List
    */
   public List getFilters() {
      return filters;
   }
   
   /**
    * Sets the filters.
    * @param filters The filters to set
    */
   public void setFilters(List filters) {
      this.filters = filters;
   }
   

   /**
    * Add a filter.
    * 
    * @param filter The filter to add
    */
   public void addDataSet(ADMResource filter) {
      filters.add(filter);
   }


}
