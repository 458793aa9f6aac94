package com.ibm.etools.adm.wdz.contributors.uss;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The USS systems; files and folders added or replaced; folders and files inquired, got and listed.
 */
class USSADMPublishContributorTest {

	/**
	 * This entry names only the system, so the code page (IBM-037) and the handling of an existing
	 * file come from ZOS1 itself; with an existing file this leads to the prompt.
	 */
	private static final String ZOS1 = "<systemInfo name=\"ZOS1\"/>";
	private static final String RUN_SH = "/u/ibmuser/app/run.sh";
	/**
	 * The stored path is the system name, then uss, then the absolute USS path:
	 * ZOS1/uss/u/ibmuser/app/run.sh.
	 */
	private static final String STORED = "ZOS1/uss" + RUN_SH;

	private final USSADMDeploymentManifestContributor manifest = new USSADMDeploymentManifestContributor();
	private final USSADMPublishContributor publisher = new USSADMPublishContributor();
	private TestSystems systems;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		// A new TestSystems over a per-test temporary folder keeps the files written by one test
		// away from every other test.
		systems = new TestSystems(root);
	}

	@Test
	void listsTheSystemsOfTheFoldersWithTheirCodePages() {
		Map<String, String> codePages = new TreeMap<String, String>();
		for (IADMDeploymentSystem system : publisher.getAvailableDeploymentSystems(USSADMUtil.categoryName))
			codePages.put(system.getName(), ((USSADMDeploymentSystem) system).getCodePage());
		// Map equality ignores order, and the TreeMap only makes a failure message read sorted.
		// Exactly these two systems must be listed.
		assertEquals(Map.of("ZOS1", "IBM-037", "ZOS2", "IBM-1047"), codePages);
	}

	@Test
	void findsASystemInAnyCaseAndMakesANewOneForAnUnknownName() {
		// The lookup ignores case but answers the name as the system has it.
		assertEquals("ZOS2", publisher.findSystem("zos2", USSADMUtil.categoryName).getName());
		// An unknown name still yields a system of that name in the USS category rather than null.
		IADMDeploymentSystem unknown = publisher.getDefaultSystem("LPAR9", USSADMUtil.categoryName);
		assertEquals("LPAR9", unknown.getName());
		assertEquals(USSADMUtil.categoryName, unknown.getDeploymentSystemCategoryName());
	}

	@Test
	void addsALocalTextFileInTheSystemsCodePage(@TempDir Path local) throws Exception {
		Path file = Files.writeString(local.resolve("run.sh"), "echo [ok]\n", UTF_8);
		// Content type 0 is text, so the UTF-8 file is decoded and re-encoded in ZOS1's IBM-037.
		assertStatus(0, 0, publish(at("AddFile", RUN_SH), ZOS1, file.toFile(), "UTF-8", 0));
		assertArrayEquals("echo [ok]\n".getBytes("IBM-037"), systems.read(STORED));
	}

	@Test
	void theDestinationsCodePageGoesBeforeTheSystems() throws Exception {
		// IBM-1047 and IBM-037 put '[' at different bytes, so this single stored byte shows which
		// code page won.
		publish("<destinationInfo action=\"AddFile\" codePage=\"IBM-1047\" location=\"" + RUN_SH + "\"/>", ZOS1, "[".getBytes(UTF_8), "UTF-8", 0);
		assertArrayEquals(new byte[] { (byte) 0xAD }, systems.read(STORED));
	}

	@Test
	void aStringIsReadInTheResourcesCodePage() throws Exception {
		// A String is already characters, so only the system's code page decides the stored bytes,
		// even for the non-ASCII é.
		assertStatus(0, 0, publish(at("AddFile", RUN_SH), ZOS1, "caf\u00e9 [ok]\n", "ISO-8859-1", 0));
		assertArrayEquals("caf\u00e9 [ok]\n".getBytes("IBM-037"), systems.read(STORED));
	}

	@Test
	void binaryContentIsWrittenUnchanged() throws Exception {
		// Content type 1 is binary. NUL, 0xFF and a carriage return would not survive a text
		// conversion, so an unchanged copy shows that none took place.
		byte[] bytes = { '[', 0, (byte) 0xFF, '\r' };
		assertStatus(0, 0, publish(at("AddFile", RUN_SH), ZOS1, bytes, "UTF-8", 1));
		assertArrayEquals(bytes, systems.read(STORED));
	}

	@Test
	void anExistingFileFollowsTheSystemsDuplicateRule() throws Exception {
		systems.write(STORED, "old text", "IBM-037");
		// Replace overwrites the file without a prompt.
		assertStatus(0, 0, publish(at("AddFile", RUN_SH), "<systemInfo name=\"ZOS1\" duplicateResourceAction=\"Replace\"/>", "new".getBytes(UTF_8), "UTF-8", 0));
		assertArrayEquals("new".getBytes("IBM-037"), systems.read(STORED));
		// With SkipCurrent the system's rule applies even to a ReplaceFile action, so "newer" is
		// dropped and the return code is still 0.
		assertStatus(0, 0, publish(at("ReplaceFile", RUN_SH), "<systemInfo name=\"ZOS1\" duplicateResourceAction=\"SkipCurrent\"/>", "newer".getBytes(UTF_8), "UTF-8", 0));
		assertArrayEquals("new".getBytes("IBM-037"), systems.read(STORED));
	}

	@Test
	void thePromptReplacesSkipsOrCancels() throws Exception {
		systems.write(STORED, "old", "IBM-037");
		TestSystems.answerDialog("Skip");
		ADMDeploymentResponse skipped = publish(at("AddFile", RUN_SH), ZOS1, "one".getBytes(UTF_8), "UTF-8", 0);
		// Skip records state 1 and leaves the file alone.
		assertEquals(1, skipped.getStatus().getState());
		TestSystems.answerDialog("Cancel");
		// Cancel records state 4, and the file still holds "old".
		assertEquals(4, publish(at("AddFile", RUN_SH), ZOS1, "two".getBytes(UTF_8), "UTF-8", 0).getStatus().getState());
		assertArrayEquals("old".getBytes("IBM-037"), systems.read(STORED));
		TestSystems.answerDialog("Replace");
		assertStatus(0, 0, publish(at("AddFile", RUN_SH), ZOS1, "three".getBytes(UTF_8), "UTF-8", 0));
		assertArrayEquals("three".getBytes("IBM-037"), systems.read(STORED));
	}

	@Test
	void copiesAFileFromAnotherSystem() throws Exception {
		systems.write(STORED, "echo [ok]\n", "IBM-037");
		IADMOrigination fromZOS1 = manifest.getOrigination("<resource location=\"" + RUN_SH + "\" codePage=\"UTF-8\"/>");
		fromZOS1.setSystem(publisher.getDefaultSystem("ZOS1", USSADMUtil.categoryName));
		// The file is read from ZOS1 in IBM-037 and written to ZOS2 in IBM-1047, so the same text
		// comes out as different bytes.
		USSADMDestination destination = (USSADMDestination) manifest.getDestination(at("AddFile", "/u/run.sh"));
		destination.setSystem(manifest.getSystem("<systemInfo name=\"ZOS2\"/>"));
		assertStatus(0, 0, publisher.publish(fromZOS1, destination));
		assertArrayEquals("echo [ok]\n".getBytes("IBM-1047"), systems.read("ZOS2/uss/u/run.sh"));
	}

	@Test
	void addsAFolderInAnExistingFolder() throws Exception {
		// Only the last level is made, so /u/ibmuser/app must already exist in the systems' tree.
		// Compare /u/nobody in the next test.
		assertStatus(0, 0, publish(at("AddFolder", "/u/ibmuser/app/bin"), ZOS1));
		assertTrue(Files.isDirectory(systems.root.resolve("ZOS1/uss/u/ibmuser/app/bin")));
	}

	@Test
	void aFolderThatIsNotThereGivesTheCodesOwnReasons() throws Exception {
		// Adding a file under a missing folder fails with return code 8, while the folder actions
		// below give 4 with the same reason. Missing parents are never created.
		assertStatus(8, USSADMStatus.FOLDER_NOT_FOUND, publish(at("AddFile", "/u/nobody/run.sh"), ZOS1, "x".getBytes(UTF_8), "UTF-8", 0));
		for (String action : new String[] { "AddFolder", "InquireFolder", "GetFolderFilesList" })
			assertStatus(4, USSADMStatus.FOLDER_NOT_FOUND, publish(at(action, "/u/nobody/bin"), ZOS1));
		assertFalse(Files.exists(systems.root.resolve("ZOS1/uss/u/nobody")));
	}

	@Test
	void inquiresAFolderAndAFile() throws Exception {
		systems.write(STORED, "x", "IBM-037");
		assertStatus(0, 0, publish(at("InquireFolder", "/u/ibmuser/app/*"), ZOS1));
		assertStatus(0, 0, publish(at("InquireFile", RUN_SH), ZOS1));
		assertStatus(4, USSADMStatus.FILE_NOT_FOUND, publish(at("InquireFile", "/u/ibmuser/app/nope.sh"), ZOS1));
	}

	@Test
	void getsAFileAsLocalText() throws Exception {
		systems.write(STORED, "echo [ok]\n", "IBM-037");
		ADMDeploymentResponse response = publish(at("GetFile", RUN_SH), ZOS1);
		assertStatus(0, 0, response);
		USSADMFileResource file = (USSADMFileResource) response.getResponseData();
		// The answered contents and the local IFile both give back the text converted from
		// IBM-037, not the stored bytes.
		assertEquals("echo [ok]\n", TestSystems.text(file.getContents()));
		assertEquals("echo [ok]\n", TestSystems.text(((IFile) file.getFile()).getContents()));
		assertStatus(4, USSADMStatus.FILE_NOT_FOUND, publish(at("GetFile", "/u/ibmuser/app/nope.sh"), ZOS1));
	}

	@Test
	void listsTheFilesOfAFolder() throws Exception {
		systems.write(STORED, "x", "IBM-037");
		systems.write("ZOS1/uss/u/ibmuser/app/app.cfg", "x", "IBM-037");
		ADMDeploymentResponse response = publish(at("GetFolderFilesList", "/u/ibmuser/app/*"), ZOS1);
		assertStatus(0, 0, response);
		List<String> names = new ArrayList<String>();
		for (Object file : ((USSADMFileResourceList) response.getResponseData()).getFiles())
			names.add(((ADMElement) file).getName());
		// Names are full USS paths, and app.cfg is expected before run.sh.
		assertEquals(List.of("/u/ibmuser/app/app.cfg", RUN_SH), names);
	}

	private static String at(String action, String location) {
		// The entry carries no codePage, so the destination's code page stays blank and the
		// system's code page applies.
		return "<destinationInfo action=\"" + action + "\" location=\"" + location + "\"/>";
	}

	private static void assertStatus(int returnCode, int reasonCode, ADMDeploymentResponse response) {
		assertEquals(returnCode, response.getReturnCode());
		assertEquals(reasonCode, response.getReasonCode());
	}

	private ADMDeploymentResponse publish(String destinationInfo, String systemInfo) {
		// Folder, inquire and get actions ignore content, so empty bytes, a null code page and
		// text type are enough.
		return publish(destinationInfo, systemInfo, new byte[0], null, 0);
	}

	/**
	 * Publishes as the host joins the parts: the destination keeps a code page that the manifest gave it.
	 */
	private ADMDeploymentResponse publish(String destinationInfo, String systemInfo, Object contents, String codePage, int contentType) {
		USSADMDestination destination = (USSADMDestination) manifest.getDestination(destinationInfo);
		IADMDeploymentSystem system = manifest.getSystem(systemInfo);
		// The code page is read before setSystem, because the helper expects the system to take
		// over the destination's code page. It is put back only when the entry gave one, that is,
		// when it is not blank.
		String destinationCodePage = destination.getCodePage();
		destination.setSystem(system);
		if (!destinationCodePage.isBlank())
			destination.setCodePage(destinationCodePage);
		// The origination starts with empty bytes, and its contents are then replaced. A byte
		// array is wrapped in a stream, while a File or String goes in as it is, which covers each
		// kind of contents these tests use.
		ADMOrigination origination = TestSystems.origination(new byte[0], codePage, contentType, system);
		((ADMFileResource) origination.getResource()).setContents(contents instanceof byte[] ? new ByteArrayInputStream((byte[]) contents) : contents);
		return publisher.publish(origination, destination);
	}
}
