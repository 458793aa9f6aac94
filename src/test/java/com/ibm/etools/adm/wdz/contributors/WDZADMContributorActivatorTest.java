/*
 * Checks that a bundle string gets its arguments filled in through MessageFormat, for example
 * PAYROLL into Resource_Already_Exists. It also checks that each category's message class loads
 * its fields with non-null values.
 */
package com.ibm.etools.adm.wdz.contributors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.etools.adm.wdz.contributors.jes.JESADMMessages;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMessages;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMMessages;

import org.junit.jupiter.api.Test;

/**
 * The plug-in's strings, which every page and prompt shows.
 */
class WDZADMContributorActivatorTest {

	@Test
	void fillsTheResourceNameIntoItsMessage() {
		assertEquals("The resource PAYROLL already exists.", WDZADMContributorActivator.getResourceString("Resource_Already_Exists", new String[] { "PAYROLL" }));
	}

	@Test
	void eachCategoryLoadsItsMessages() {
		assertNotNull(MVSADMMessages.Deploy_Action_ID);
		assertNotNull(MVSADMMessages.Retry_Action);
		assertNotNull(USSADMMessages.Deploy_Action_ID);
		assertNotNull(JESADMMessages.Deploy_Action_ID);
	}
}
