/*
 * Tests the JES publisher against the two folder systems: listing and finding systems, and
 * submitting JCL from a local stream or from an MVS member. A submitted job's text lands in
 * ZOS1/spool/<jobID>.txt. submit follows the host: it parses the destination and system XML, falls
 * back to getDefaultSystem for an unknown name, and sets the system on the destination, and on the
 * origination if that has none.
 */
package com.ibm.etools.adm.wdz.contributors.jes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.TestSystems;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentManifestContributor;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMPublishContributor;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JES systems, and JCL submitted to them.
 */
class JESADMPublishContributorTest {

	/**
	 * A JOB card followed by one EXEC step. A failing case below submits the EXEC line alone.
	 */
	private static final String JCL = "//PAYJOB JOB (ACCT),CLASS=A\n//STEP1 EXEC PGM=IEFBR14\n";

	private final JESADMDeploymentManifestContributor manifest = new JESADMDeploymentManifestContributor();
	private final JESADMPublishContributor publisher = new JESADMPublishContributor();
	private TestSystems systems;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		systems = new TestSystems(root);
	}

	/**
	 * Publishes as the host does: destination and system from the manifest, the system set on both.
	 */
	private JESADMStatus submit(IADMOrigination origination, String systemName) {
		IADMDestination destination = manifest.getDestination("<destinationInfo action=\"submit\"/>");
		IADMDeploymentSystem system = manifest.getSystem("<systemInfo name=\"" + systemName + "\"/>");
		if (system.getDeploymentSystemCategoryName() == null)
			system = publisher.getDefaultSystem(system.getName(), JESADMUtil.categoryName);
		destination.setSystem(system);
		// Member originations already carry the MVS ZOS1 system, which is kept.
		if (origination.getSystem() == null)
			origination.setSystem(system);
		ADMDeploymentResponse response = publisher.publish(origination, destination);
		return (JESADMStatus) response.getStatus();
	}

	private static IADMOrigination jcl(String text) {
		// Content type 0 and no system, so submit supplies the JES system.
		return TestSystems.origination(text.getBytes(), Charset.defaultCharset().name(), 0, null);
	}

	private IADMOrigination member(String name) {
		IADMOrigination origination = new MVSADMDeploymentManifestContributor().getOrigination(
				"<resource dataset=\"IBMUSER.JCL\" member=\"" + name + "\" codePage=\"UTF-8\"/>");
		origination.setSystem(new MVSADMPublishContributor().getDefaultSystem("ZOS1", MVSADMUtil.categoryName));
		return origination;
	}

	private String spool(String jobID) throws Exception {
		return new String(systems.read("ZOS1/spool/" + jobID + ".txt"), Charset.defaultCharset());
	}

	@Test
	void listsTheSystemsOfTheFoldersWithTheirCodePages() {
		List<?> available = publisher.getAvailableDeploymentSystems(JESADMUtil.categoryName);
		// The order ZOS1, then ZOS2, is part of what is checked.
		assertEquals(2, available.size());
		JESADMDeploymentSystem zos1 = (JESADMDeploymentSystem) available.get(0);
		JESADMDeploymentSystem zos2 = (JESADMDeploymentSystem) available.get(1);
		assertEquals("ZOS1", zos1.getName());
		assertEquals("IBM-037", zos1.getCodePage());
		assertEquals(JESADMUtil.categoryName, zos1.getDeploymentSystemCategoryName());
		assertEquals("ZOS2", zos2.getName());
		assertFalse(zos2.isConnected());
		assertEquals("IBM-1047", zos2.getCodePage());
	}

	@Test
	void findsSystemsInAnyCaseAndMakesANewOneOfAnUnknownName() {
		// Lookup ignores case, so "zos2" finds ZOS2. findSystem returns null for an unknown name,
		// while getDefaultSystem builds a system that has the category and no image.
		assertEquals("IBM-1047", ((JESADMDeploymentSystem) publisher.findSystem("zos2", JESADMUtil.categoryName)).getCodePage());
		assertNull(publisher.findSystem("LPAR9", JESADMUtil.categoryName));
		JESADMDeploymentSystem lpar9 = (JESADMDeploymentSystem) publisher.getDefaultSystem("LPAR9", JESADMUtil.categoryName);
		assertEquals("LPAR9", lpar9.getName());
		assertEquals(JESADMUtil.categoryName, lpar9.getDeploymentSystemCategoryName());
		assertNull(lpar9.getZSystemImage());
	}

	@Test
	void submitsALocalJclFileAsANewJobEachTime() throws Exception {
		JESADMStatus first = submit(jcl(JCL), "ZOS1");
		assertEquals(0, first.getReturnCode());
		assertEquals(JCL, spool(first.getJobID()));

		JESADMStatus second = submit(jcl(JCL), "ZOS1");
		assertEquals(0, second.getReturnCode());
		// Each submit gets a new job ID, even for the same JCL.
		assertNotEquals(first.getJobID(), second.getJobID());
		assertEquals(JCL, spool(second.getJobID()));
	}

	@Test
	void submitsTheJclOfAMember() throws Exception {
		// The member is written in IBM037, ZOS1's code page, yet the spool must hold the original
		// text.
		systems.write("ZOS1/mvs/IBMUSER.JCL/PAYJOB", JCL, "IBM037");
		JESADMStatus status = submit(member("PAYJOB"), "ZOS1");
		assertEquals(0, status.getReturnCode());
		assertEquals(JCL, spool(status.getJobID()));
	}

	@Test
	void contentsItDoesNotAcceptFailAndKeepNoJob() throws Exception {
		IADMOrigination file = jcl(JCL);
		File local = systems.root.resolve("local.jcl").toFile();
		Files.writeString(local.toPath(), JCL);
		((ADMFileResource) file.getResource()).setContents(local);

		// Four failing inputs: a File object instead of a stream, JCL with no JOB card, a missing
		// member, and the unknown system LPAR9. Each must give return code 8, SUBMIT_FAILED and no
		// job ID.
		for (JESADMStatus status : new JESADMStatus[] { submit(file, "ZOS1"), submit(jcl("//STEP1 EXEC PGM=IEFBR14\n"), "ZOS1"),
				submit(member("NOPE"), "ZOS1"), submit(jcl(JCL), "LPAR9") }) {
			assertEquals(8, status.getReturnCode());
			assertEquals(JESADMStatus.SUBMIT_FAILED, status.getReasonCode());
			assertNull(status.getJobID());
		}
		// No job may be left behind: the spool folder is either absent or empty.
		assertTrue(!new File(systems.root.toFile(), "ZOS1/spool").exists() || new File(systems.root.toFile(), "ZOS1/spool").list().length == 0);
	}
}
