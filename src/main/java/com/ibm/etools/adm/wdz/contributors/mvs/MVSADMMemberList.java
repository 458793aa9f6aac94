/*
 * Groups other ADM resources as members, kept in the order addMember receives them.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMResource;

import java.util.ArrayList;
import java.util.List;

public class MVSADMMemberList extends ADMResource {
	private static final long serialVersionUID = 1L;
	private List members;

	public MVSADMMemberList() {
		members = new ArrayList();
	}

	/**
	 * Returns the held list itself, so changes made through it change these members.
	 */
	public List getMembers() {
		return members;
	}

	public void addMember(ADMResource member) {
		members.add(member);
	}
}
