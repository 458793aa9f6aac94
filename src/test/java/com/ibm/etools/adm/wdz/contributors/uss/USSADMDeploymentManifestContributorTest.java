/*
 * Round-trips USS manifest entries through USSADMDeploymentManifestContributor. Each entry is
 * parsed from XML, written back with getInputStream, parsed again, and both readings must agree.
 * The destination and file entries give a single location that is read as a folder plus a file
 * name. The system entry is matched to ZOS1 under the temporary system root.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * USS manifest entries are read and written back.
 */
class USSADMDeploymentManifestContributorTest {

	private final USSADMDeploymentManifestContributor manifest = new USSADMDeploymentManifestContributor();

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		// Only constructing TestSystems on the temporary root matters; the instance is not kept.
		new TestSystems(root);
	}

	@Test
	void readsAndWritesBackADestination() throws Exception {
		USSADMDestination destination = (USSADMDestination) manifest.getDestination(
				"<destinationInfo action=\"AddFile\" codePage=\"IBM-1047\" location=\"/u/ibmuser/app/run.sh\" description=\"deploy &quot;run&quot; &lt;v2&gt; &amp; test\"/>");
		// The description contains escaped quotes, angle brackets and an ampersand, so the written
		// XML must escape them again for the second parse to match.
		USSADMDestination again = (USSADMDestination) manifest.getDestination(TestSystems.text(manifest.getInputStream(destination)));
		for (USSADMDestination read : new USSADMDestination[] { destination, again }) {
			assertEquals(IUSSADMDestination.ADD_FILE, read.getAction());
			assertEquals("IBM-1047", read.getCodePage());
			// The location /u/ibmuser/app/run.sh is split into container /u/ibmuser/app and
			// resource run.sh.
			assertEquals("/u/ibmuser/app", read.getContainerName());
			assertEquals("run.sh", read.getResourceName());
			assertEquals("deploy \"run\" <v2> & test", read.getDescription());
		}
	}

	@Test
	void readsTheRegisteredSystemWithItsActionsAndWritesItBack() throws Exception {
		USSADMDeploymentSystem system = (USSADMDeploymentSystem) manifest.getSystem(
				"<systemInfo name=\"ZOS1\" duplicateResourceAction=\"Replace\" faultAction=\"Retry\"/>");
		assertEquals("ZOS1", system.getName());
		assertEquals(USSADMUtil.categoryName, system.getDeploymentSystemCategoryName());
		// IBM-037 is not in the XML; it is the code page expected of ZOS1.
		assertEquals("IBM-037", system.getCodePage());

		USSADMDeploymentSystem again = (USSADMDeploymentSystem) manifest.getSystem(TestSystems.text(manifest.getInputStream(system)));
		for (USSADMDeploymentSystem read : new USSADMDeploymentSystem[] { system, again }) {
			assertEquals(USSADMDeploymentSystem.REPLACE, read.getDuplicateResourceAction());
			// faultAction Retry is read as 5, the same value the MVS tests expect.
			assertEquals(5, read.getFaultAction());
		}
	}

	@Test
	void readsAndWritesBackAFileOrigination() throws Exception {
		USSADMFileResource file = (USSADMFileResource) manifest.getOrigination(
				"<resource name=\"RUNSH\" description=\"deploy script\" codePage=\"UTF-8\" location=\"/u/ibmuser/app/run.sh\"/>").getResource();
		USSADMFileResource again = (USSADMFileResource) manifest.getOrigination(TestSystems.text(manifest.getInputStream(file))).getResource();
		for (USSADMFileResource read : new USSADMFileResource[] { file, again }) {
			assertEquals("UTF-8", read.getCodePage());
			// The name attribute RUNSH is kept separate from the file name run.sh taken from the
			// location.
			assertEquals("RUNSH", read.getName());
			assertEquals("deploy script", read.getDescription());
			assertEquals("/u/ibmuser/app", read.getContainerName());
			assertEquals("run.sh", read.getResourceName());
		}
	}
}
