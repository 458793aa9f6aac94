/*
 * Parses JES destinationInfo and systemInfo XML through the manifest contributor and checks a
 * round trip: getInputStream writes the element back, and parsing that text must give the same
 * values. A fresh folder tree is built before each test so that system names resolve against ZOS1
 * and ZOS2.
 */
package com.ibm.etools.adm.wdz.contributors.jes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JES manifest entries are read and written back.
 */
class JESADMDeploymentManifestContributorTest {

	private final JESADMDeploymentManifestContributor manifest = new JESADMDeploymentManifestContributor();

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		new TestSystems(root);
	}

	@Test
	void readsAndWritesBackADestination() throws Exception {
		JESADMDestination destination = (JESADMDestination) manifest.getDestination(
				"<destinationInfo action=\"submit\" codePage=\"IBM-037\" description=\"nightly &quot;batch&quot; &lt;A&gt; &amp; B\"/>");
		assertEquals(IJESADMDestination.SUBMIT, destination.getAction());
		assertEquals("IBM-037", destination.getCodePage());
		assertEquals("nightly \"batch\" <A> & B", destination.getDescription());

		JESADMDestination again = (JESADMDestination) manifest.getDestination(TestSystems.text(manifest.getInputStream(destination)));
		assertEquals(IJESADMDestination.SUBMIT, again.getAction());
		assertEquals("IBM-037", again.getCodePage());
		assertEquals("nightly \"batch\" <A> & B", again.getDescription());
	}

	@Test
	void readsTheSystemOfItsFolderAndWritesItBack() throws Exception {
		JESADMDeploymentSystem system = (JESADMDeploymentSystem) manifest.getSystem(
				"<systemInfo name=\"ZOS1\" description=\"test lpar\" faultAction=\"Retry\"/>");
		assertEquals("ZOS1", system.getName());
		assertEquals(JESADMUtil.categoryName, system.getDeploymentSystemCategoryName());
		assertEquals("IBM-037", system.getCodePage());
		assertEquals("test lpar", system.getDescription());
		assertEquals(5, system.getFaultAction());

		JESADMDeploymentSystem again = (JESADMDeploymentSystem) manifest.getSystem(TestSystems.text(manifest.getInputStream(system)));
		assertEquals("ZOS1", again.getName());
		assertEquals("IBM-037", again.getCodePage());
		assertEquals("test lpar", again.getDescription());
		assertEquals(5, again.getFaultAction());
	}

	@Test
	void unknownNamesGiveANewSystemAndKeepTheDefaultActions() {
		// An unknown name gives a system with no category that is not connected, and an
		// unrecognized faultAction leaves 0. The unaccepted action "transfer" leaves SUBMIT in
		// place.
		JESADMDeploymentSystem system = (JESADMDeploymentSystem) manifest.getSystem("<systemInfo name=\"LPAR9\" faultAction=\"Bogus\"/>");
		assertEquals("LPAR9", system.getName());
		assertNull(system.getDeploymentSystemCategoryName());
		assertFalse(system.isConnected());
		assertEquals(0, system.getFaultAction());

		JESADMDestination destination = (JESADMDestination) manifest.getDestination("<destinationInfo action=\"transfer\"/>");
		assertEquals(IJESADMDestination.SUBMIT, destination.getAction());
	}
}
