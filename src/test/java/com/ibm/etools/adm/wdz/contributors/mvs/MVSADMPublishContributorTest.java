/*
 * Publishes origination content to MVS destinations through MVSADMPublishContributor and checks
 * both the response codes and the bytes left in the TestSystems file tree for each system. Every
 * publish goes through one helper. It parses the destination and system XML, binds both to that
 * system, and fills in the origination's system only when it has none, so a copy can read from one
 * system and write to another. Text is expected to land in the target system's code page and
 * binary data unchanged. The tests pin return codes 0, 4 and 8 with the MVSADMStatus reason for
 * each failure, and duplicate members follow the system's rule or a dialog answer.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MVS systems, and publishing to them as the host does.
 */
class MVSADMPublishContributorTest {

	/**
	 * A destination that adds member PAYROLL to IBMUSER.COBOL; other tests derive their
	 * destinations from it by string replacement.
	 */
	private static final String PAYROLL = "<destinationInfo action=\"AddMember\" dataset=\"IBMUSER.COBOL\" member=\"PAYROLL\"/>";
	/**
	 * The text includes brackets and é, so the stored bytes show which code page converted it.
	 */
	private static final String TEXT = "       PROGRAM-ID. PAYROLL. [1] caf\u00e9\n";

	private final MVSADMDeploymentManifestContributor manifest = new MVSADMDeploymentManifestContributor();
	private final MVSADMPublishContributor publisher = new MVSADMPublishContributor();
	private TestSystems systems;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		systems = new TestSystems(root);
		// An existing member that the inquire, get, list and copy tests read.
		systems.write("ZOS1/mvs/IBMUSER.JCL/PAYJOB", "//PAYJOB JOB [A]\n", "IBM-037");
	}

	/**
	 * Wires one publish the way the host does: parse both entries, give the destination its
	 * system, and default the origination's system.
	 */
	private ADMDeploymentResponse publish(String destinationInfo, String systemInfo, IADMOrigination origination) {
		IADMDestination destination = manifest.getDestination(destinationInfo);
		IADMDeploymentSystem system = manifest.getSystem(systemInfo);
		destination.setSystem(system);
		// An origination that already names a system keeps it; this is how the copy test reads
		// from ZOS1 while writing to ZOS2.
		if (origination.getSystem() == null)
			origination.setSystem(system);
		return publisher.publish(origination, destination);
	}

	/**
	 * Wraps raw bytes as an origination whose content is declared UTF-8; the tests use contentType
	 * 0 for text and 1 for binary.
	 */
	private ADMDeploymentResponse publish(String destinationInfo, String systemInfo, byte[] contents, int contentType) {
		return publish(destinationInfo, systemInfo, TestSystems.origination(contents, "UTF-8", contentType, null));
	}

	/**
	 * Used by the inquire and list actions: publishes to ZOS1 with an empty text origination.
	 */
	private ADMDeploymentResponse publish(String destinationInfo) {
		return publish(destinationInfo, "<systemInfo name=\"ZOS1\"/>", new byte[0], 0);
	}

	private static List<String> names(List<?> elements) {
		List<String> names = new ArrayList<String>();
		for (Object element : elements)
			names.add(((ADMElement) element).getName());
		return names;
	}

	@Test
	void listsFindsAndDefaultsTheSystems() {
		List<IADMDeploymentSystem> available = publisher.getAvailableDeploymentSystems(MVSADMUtil.categoryName);
		// The category lists ZOS1 and ZOS2 in this order, each with its own code page.
		assertEquals(List.of("ZOS1", "ZOS2"), names(available));
		assertEquals("IBM-037", ((MVSADMDeploymentSystem) available.get(0)).getCodePage());
		assertEquals("IBM-1047", ((MVSADMDeploymentSystem) available.get(1)).getCodePage());

		// Lookup ignores case, so zos2 finds ZOS2.
		assertEquals("ZOS2", publisher.findSystem("zos2", MVSADMUtil.categoryName).getName());
		// findSystem returns null for an unknown name, whereas getDefaultSystem below still builds
		// a system of that name in the category.
		assertNull(publisher.findSystem("LPAR9", MVSADMUtil.categoryName));
		IADMDeploymentSystem unknown = publisher.getDefaultSystem("LPAR9", MVSADMUtil.categoryName);
		assertEquals("LPAR9", unknown.getName());
		assertEquals(MVSADMUtil.categoryName, unknown.getDeploymentSystemCategoryName());
	}

	@Test
	void addsAMemberInTheSystemsCodePage() throws Exception {
		// UTF-8 bytes go in and IBM-037 bytes are stored, because ZOS1's code page is IBM-037; the
		// response's member reads back as the original text.
		ADMDeploymentResponse response = publish(PAYROLL, "<systemInfo name=\"ZOS1\"/>", TEXT.getBytes("UTF-8"), 0);
		assertEquals(0, response.getReturnCode());
		assertArrayEquals(TEXT.getBytes("IBM-037"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));
		MVSADMMember member = (MVSADMMember) response.getResponseData();
		assertEquals("PAYROLL", member.getName());
		assertEquals(TEXT, TestSystems.text(member.getMemberContents()));

		// A second path: the content is set as a String on a resource declared ISO-8859-1, and it
		// must still be stored as IBM-037.
		IADMOrigination text = TestSystems.origination(new byte[0], "ISO-8859-1", 0, null);
		((ADMFileResource) text.getResource()).setContents(TEXT);
		assertEquals(0, publish(PAYROLL.replace("PAYROLL", "PAYTEXT"), "<systemInfo name=\"ZOS1\"/>", text).getReturnCode());
		assertArrayEquals(TEXT.getBytes("IBM-037"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYTEXT"));
	}

	@Test
	void anExistingMemberFollowsTheSystemsDuplicateRule() throws Exception {
		// A pre-existing member, so the add runs into a duplicate.
		systems.write("ZOS1/mvs/IBMUSER.COBOL/PAYROLL", "OLD\n", "IBM-037");

		// SkipCurrent leaves the old member in place and still returns 0, and the response carries
		// the old content.
		ADMDeploymentResponse skipped = publish(PAYROLL, "<systemInfo name=\"ZOS1\" duplicateResourceAction=\"SkipCurrent\"/>", TEXT.getBytes("UTF-8"), 0);
		assertEquals(0, skipped.getReturnCode());
		assertEquals("OLD\n", TestSystems.text(((MVSADMMember) skipped.getResponseData()).getMemberContents()));
		assertArrayEquals("OLD\n".getBytes("IBM-037"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));

		// Replace overwrites the old member with the new text.
		ADMDeploymentResponse replaced = publish(PAYROLL, "<systemInfo name=\"ZOS1\" duplicateResourceAction=\"Replace\"/>", TEXT.getBytes("UTF-8"), 0);
		assertEquals(0, replaced.getReturnCode());
		assertArrayEquals(TEXT.getBytes("IBM-037"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));
	}

	@Test
	void promptAsksWhetherToReplaceSkipOrCancel() throws Exception {
		systems.write("ZOS1/mvs/IBMUSER.COBOL/PAYROLL", "OLD\n", "IBM-037");
		// With no duplicateResourceAction on the system, ReplaceMember on an existing member
		// prompts; each answer is set before its publish.
		String replace = PAYROLL.replace("AddMember", "ReplaceMember");

		TestSystems.answerDialog("Skip");
		ADMDeploymentResponse skipped = publish(replace, "<systemInfo name=\"ZOS1\"/>", TEXT.getBytes("UTF-8"), 0);
		// Answering Skip gives status state 1.
		assertEquals(1, skipped.getStatus().getState());
		TestSystems.answerDialog("Cancel");
		ADMDeploymentResponse cancelled = publish(replace, "<systemInfo name=\"ZOS1\"/>", TEXT.getBytes("UTF-8"), 0);
		// Answering Cancel gives state 4; after both answers the old member is unchanged.
		assertEquals(4, cancelled.getStatus().getState());
		assertArrayEquals("OLD\n".getBytes("IBM-037"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));

		TestSystems.answerDialog("Replace");
		assertEquals(0, publish(replace, "<systemInfo name=\"ZOS1\"/>", TEXT.getBytes("UTF-8"), 0).getReturnCode());
		assertArrayEquals(TEXT.getBytes("IBM-037"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));
	}

	@Test
	void binaryContentIsStoredUnchanged() throws Exception {
		// 0xFF and 0x80 are not valid UTF-8 on their own, so any text conversion would change
		// these bytes; contentType 1 must store them as given.
		byte[] binary = { 0, (byte) 0xff, 0x15, (byte) 0x80, '\r', '\n' };
		assertEquals(0, publish(PAYROLL, "<systemInfo name=\"ZOS1\"/>", binary, 1).getReturnCode());
		assertArrayEquals(binary, systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));
	}

	@Test
	void copiesAMemberFromAnotherSystemOrTheSameOne() throws Exception {
		String payjob = "<resource dataset=\"IBMUSER.JCL\" member=\"PAYJOB\" codePage=\"UTF-8\"/>";
		IADMOrigination fromZOS1 = manifest.getOrigination(payjob);
		// The origination already names ZOS1, so the helper keeps it and the member is read from
		// ZOS1.
		fromZOS1.setSystem(publisher.getDefaultSystem("ZOS1", MVSADMUtil.categoryName));
		ADMDeploymentResponse other = publish(PAYROLL, "<systemInfo name=\"ZOS2\"/>", fromZOS1);
		assertEquals(0, other.getReturnCode());
		// The JCL was stored in IBM-037 on ZOS1 and arrives re-encoded in ZOS2's IBM-1047.
		assertArrayEquals("//PAYJOB JOB [A]\n".getBytes("IBM-1047"), systems.read("ZOS2/mvs/IBMUSER.COBOL/PAYROLL"));

		IADMOrigination again = manifest.getOrigination(payjob);
		again.setSystem(publisher.getDefaultSystem("ZOS1", MVSADMUtil.categoryName));
		assertEquals(0, publish(PAYROLL, "<systemInfo name=\"ZOS1\"/>", again).getReturnCode());
		// Within one system the copy is byte-for-byte identical to the source member.
		assertArrayEquals(systems.read("ZOS1/mvs/IBMUSER.JCL/PAYJOB"), systems.read("ZOS1/mvs/IBMUSER.COBOL/PAYROLL"));
	}

	@Test
	void addingToADataSetThatIsNotThereEndsInAnErrorStatus() throws Exception {
		// IBMUSER.NONE does not exist, so the add fails with return code 8 and reason
		// EXCEPTION_THROWN.
		ADMDeploymentResponse response = publish(PAYROLL.replace("IBMUSER.COBOL", "IBMUSER.NONE"), "<systemInfo name=\"ZOS1\"/>", TEXT.getBytes("UTF-8"), 0);
		assertEquals(8, response.getReturnCode());
		assertEquals(MVSADMStatus.EXCEPTION_THROWN, response.getReasonCode());
	}

	@Test
	void inquiresADataSetAndInquiresAndGetsAMember() throws Exception {
		ADMDeploymentResponse pds = publish("<destinationInfo action=\"InquirePDS\" dataset=\"IBMUSER.JCL\"/>");
		assertEquals(0, pds.getReturnCode());
		// InquirePDS returns the data set itself as its response data.
		assertEquals("IBMUSER.JCL", ((MVSADMDataset) pds.getResponseData()).getName());

		// Both member actions return the member with its content decoded back to the original
		// text.
		for (String action : new String[] { "InquireMember", "GetMember" }) {
			ADMDeploymentResponse member = publish("<destinationInfo action=\"" + action + "\" dataset=\"IBMUSER.JCL\" member=\"PAYJOB\"/>");
			assertEquals(0, member.getReturnCode());
			assertEquals("//PAYJOB JOB [A]\n", TestSystems.text(((MVSADMMember) member.getResponseData()).getMemberContents()));
		}
	}

	@Test
	void whatIsNotThereGivesItsReasonCode() {
		ADMDeploymentResponse inquired = publish("<destinationInfo action=\"InquireMember\" dataset=\"IBMUSER.JCL\" member=\"NOPE\"/>");
		// A missing member gives 4 when inquired but 8 when fetched; both carry MEMBER_NOT_FOUND.
		assertEquals(4, inquired.getReturnCode());
		assertEquals(MVSADMStatus.MEMBER_NOT_FOUND, inquired.getReasonCode());
		ADMDeploymentResponse got = publish("<destinationInfo action=\"GetMember\" dataset=\"IBMUSER.JCL\" member=\"NOPE\"/>");
		assertEquals(8, got.getReturnCode());
		assertEquals(MVSADMStatus.MEMBER_NOT_FOUND, got.getReasonCode());
		// A missing data set gives 4 with DATASET_NOT_FOUND for both the inquiry and the member
		// list.
		for (String action : new String[] { "InquirePDS", "GetPDSMembersList" }) {
			ADMDeploymentResponse dataSet = publish("<destinationInfo action=\"" + action + "\" dataset=\"IBMUSER.NONE\"/>");
			assertEquals(4, dataSet.getReturnCode());
			assertEquals(MVSADMStatus.DATASET_NOT_FOUND, dataSet.getReasonCode());
		}
		// An empty data set name is reported as not found.
		assertEquals(MVSADMStatus.DATASET_NOT_FOUND, publish("<destinationInfo action=\"InquirePDS\" dataset=\"\"/>").getReasonCode());
	}

	@Test
	void listsMembersDataSetsAndFilters() throws Exception {
		systems.write("ZOS1/mvs/IBMUSER.JCL/BACKUP", "//BACKUP JOB\n", "IBM-037");
		// BACKUP is listed before PAYJOB.
		ADMDeploymentResponse members = publish("<destinationInfo action=\"GetPDSMembersList\" dataset=\"IBMUSER.JCL\"/>");
		assertEquals(List.of("BACKUP", "PAYJOB"), names(((MVSADMMemberList) members.getResponseData()).getMembers()));

		// The pattern IBMUSER.* matches both data sets.
		ADMDeploymentResponse dataSets = publish("<destinationInfo action=\"GetDatasetList\" dataset=\"IBMUSER.*\"/>");
		assertEquals(List.of("IBMUSER.COBOL", "IBMUSER.JCL"), names(((MVSADMDatasetList) dataSets.getResponseData()).getDatasets()));

		// GetFilters on ZOS1 lists one filter, Mine.
		ADMDeploymentResponse filters = publish("<destinationInfo action=\"GetFilters\"/>");
		assertEquals(0, filters.getReturnCode());
		assertEquals(List.of("Mine"), names(((MVSADMFilterList) filters.getResponseData()).getFilters()));
	}

	@Test
	void emptyListsGiveTheirReasonCodes() {
		// No data set matches NOBODY.*, which gives 4 and EMPTY_DATASET_LIST rather than an empty
		// success.
		ADMDeploymentResponse dataSets = publish("<destinationInfo action=\"GetDatasetList\" dataset=\"NOBODY.*\"/>");
		assertEquals(4, dataSets.getReturnCode());
		assertEquals(MVSADMStatus.EMPTY_DATASET_LIST, dataSets.getReasonCode());
		// ZOS2 is expected to have no filters, so the call gives 4 and EMPTY_FILTERS_LIST.
		ADMDeploymentResponse filters = publish("<destinationInfo action=\"GetFilters\"/>", "<systemInfo name=\"ZOS2\"/>", new byte[0], 0);
		assertEquals(4, filters.getReturnCode());
		assertEquals(MVSADMStatus.EMPTY_FILTERS_LIST, filters.getReasonCode());
	}
}
