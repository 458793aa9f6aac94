package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;

/**
 * Stand-in for the z/OS resource layer's factory of identifiers.
 */
public class ZOSResourceIdentifierUtility {

	public static IZOSResourceIdentifier createZOSResourceIdentifier() {
		return new IZOSResourceIdentifier() {
			private String system;
			private String dataSetName;
			private String memberName;

			public String getSystem() {
				return system;
			}

			public void setSystem(String system) {
				this.system = system;
			}

			public String getDataSetName() {
				return dataSetName;
			}

			public void setDataSetName(String dataSetName) {
				this.dataSetName = dataSetName;
			}

			public String getMemberName() {
				return memberName;
			}

			public void setMemberName(String memberName) {
				this.memberName = memberName;
			}
		};
	}
}
