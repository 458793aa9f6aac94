/*
 * Exercises MVSADMDeploymentManifestContributor as an XML round trip. Each entry type is parsed
 * from a manifest string, written back through getInputStream, parsed again, and both readings are
 * compared field by field. System names in the manifest are matched against the systems
 * TestSystems sets up under a fresh temporary root, which is why a known name gains a category and
 * code page while an unknown one does not. Malformed or missing XML is expected to surface as
 * IllegalArgumentException.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MVS manifest entries are read and written back.
 */
class MVSADMDeploymentManifestContributorTest {

	/**
	 * Shared by this class's tests; JUnit creates a new test instance for each test, so each test
	 * gets its own contributor.
	 */
	private final MVSADMDeploymentManifestContributor manifest = new MVSADMDeploymentManifestContributor();

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		// Only the side effect of building TestSystems on the temporary root is needed; the object
		// itself is not kept.
		new TestSystems(root);
	}

	@Test
	void readsAndWritesBackADestination() throws Exception {
		MVSADMDestination destination = (MVSADMDestination) manifest.getDestination(
				"<destinationInfo action=\"AddMember\" codePage=\"IBM-037\" dataset=\"IBMUSER.COBOL\" member=\"PAYROLL\" description=\"nightly\"/>");
		// The action attribute AddMember maps to the ADD_MEMBER constant.
		assertEquals(IMVSADMDestination.ADD_MEMBER, destination.getAction());
		assertEquals("IBMUSER.COBOL", destination.getDatasetName());
		assertEquals("PAYROLL", destination.getMemberName());
		assertEquals("IBM-037", destination.getCodePage());
		assertEquals("nightly", destination.getDescription());

		// Writing the destination back and parsing that text again must reproduce every attribute,
		// including the description.
		MVSADMDestination again = (MVSADMDestination) manifest.getDestination(TestSystems.text(manifest.getInputStream(destination)));
		assertEquals(IMVSADMDestination.ADD_MEMBER, again.getAction());
		assertEquals("IBMUSER.COBOL", again.getDatasetName());
		assertEquals("PAYROLL", again.getMemberName());
		assertEquals("IBM-037", again.getCodePage());
		assertEquals("nightly", again.getDescription());
	}

	@Test
	void readsTheRegisteredSystemWithItsActionsAndWritesItBack() throws Exception {
		MVSADMDeploymentSystem system = (MVSADMDeploymentSystem) manifest.getSystem(
				"<systemInfo name=\"ZOS1\" description=\"test lpar\" duplicateResourceAction=\"Replace\" faultAction=\"SkipCurrent\"/>");
		assertEquals("ZOS1", system.getName());
		assertEquals(MVSADMUtil.categoryName, system.getDeploymentSystemCategoryName());
		// The systemInfo element carries no code page, so IBM-037 comes from the registered ZOS1
		// system, not from the XML.
		assertEquals("IBM-037", system.getCodePage());
		assertEquals(MVSADMDeploymentSystem.REPLACE, system.getDuplicateResourceAction());
		// faultAction SkipCurrent is read as 1.
		assertEquals(1, system.getFaultAction());

		MVSADMDeploymentSystem again = (MVSADMDeploymentSystem) manifest.getSystem(TestSystems.text(manifest.getInputStream(system)));
		// After the round trip the test checks the fields that came from the XML.
		assertEquals("test lpar", again.getDescription());
		assertEquals(MVSADMDeploymentSystem.REPLACE, again.getDuplicateResourceAction());
		assertEquals(1, again.getFaultAction());
	}

	@Test
	void aSystemThatNoFolderHasIsANewOneOfThatName() {
		// LPAR9 matches no system set up by TestSystems.
		MVSADMDeploymentSystem system = (MVSADMDeploymentSystem) manifest.getSystem("<systemInfo name=\"LPAR9\"/>");
		assertEquals("LPAR9", system.getName());
		// With no matching system there is no category, and the system reports itself not
		// connected.
		assertNull(system.getDeploymentSystemCategoryName());
		assertTrue(!system.isConnected());
	}

	@Test
	void readsAndWritesBackAMemberOrigination() throws Exception {
		MVSADMMember member = (MVSADMMember) manifest.getOrigination(
				"<resource dataset=\"IBMUSER.JCL\" member=\"PAYJOB\" codePage=\"IBM-037\"/>").getResource();
		// A resource with a member attribute yields an MVSADMMember whose PDS name is taken from
		// the dataset attribute.
		assertEquals("IBMUSER.JCL", member.getPdsName());
		assertEquals("PAYJOB", member.getName());
		assertEquals("IBM-037", member.getCodePage());

		MVSADMMember again = (MVSADMMember) manifest.getOrigination(TestSystems.text(manifest.getInputStream(member))).getResource();
		assertEquals("IBMUSER.JCL", again.getPdsName());
		assertEquals("PAYJOB", again.getName());
		assertEquals("IBM-037", again.getCodePage());
	}

	@Test
	void aResourceWithoutMemberIsTheDataSetAndWrittenBackStaysIt() throws Exception {
		// Without a member attribute the resource is the data set itself, and contentType binary
		// is read as 1.
		MVSADMDataset dataset = (MVSADMDataset) manifest.getOrigination("<resource dataset=\"IBMUSER.JCL\" contentType=\"binary\"/>").getResource();
		MVSADMDataset again = (MVSADMDataset) manifest.getOrigination(TestSystems.text(manifest.getInputStream(dataset))).getResource();
		// Both the parsed and the round-tripped readings must keep the name and content type; the
		// cast on the second reading also checks that it was not turned into a member.
		for (MVSADMDataset read : new MVSADMDataset[] { dataset, again }) {
			assertEquals("IBMUSER.JCL", read.getName());
			assertEquals(1, read.getContentType());
		}
	}

	@Test
	void xmlThatCannotBeReadIsRefusedWithItsCause(@TempDir Path local) {
		// The element is never closed, so parsing fails.
		assertThrows(IllegalArgumentException.class, () -> manifest.getDestination("<destinationInfo action=\"AddMember\""));
		// The file is never created in the temporary folder, so reading it fails in the same way.
		assertThrows(IllegalArgumentException.class, () -> MVSADMUtil.getDestinationInfoFromFile(new File(local.toFile(), "none.xml")));
	}
}
