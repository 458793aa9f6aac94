/*
 * Builds pages with USSADMEditorContributor.displayContents for a destination, a system, an
 * origination and an unrelated element, and checks fields by the label text that precedes them.
 * Edits made through TestSystems.type and choose must reach the model object behind each field and
 * fire that object's change listeners once per edit; an edit to a system field notifies the
 * system, not the destination. A fresh shell is made before each test and disposed after it, and
 * destinations come from one helper that also sets their system.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The USS editor page shows destinations, systems and originations and takes their edits.
 */
class USSADMEditorContributorTest {

	private final USSADMDeploymentManifestContributor manifest = new USSADMDeploymentManifestContributor();
	private final USSADMEditorContributor editor = new USSADMEditorContributor();
	private Shell shell;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		new TestSystems(root);
		shell = TestSystems.shell();
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	@Test
	void showsADestinationWithItsSystem() {
		Composite page = editor.displayContents(shell, destination());
		assertEquals("deploy script", text(page, "Description"));
		assertEquals("ZOS1", text(page, "System name"));
		// The destination page also shows its system: the connection state, and the system's Code
		// page IBM-037, which is separate from the destination's own Codepage field.
		assertEquals("true", TestSystems.<Label>after(page, "Connected").getText());
		assertEquals("IBM-037", text(page, "Code page"));
		// Action shows the raw manifest action name.
		assertEquals("AddFile", TestSystems.<Label>after(page, "Action").getText());
		assertEquals("/u/ibmuser/app", text(page, "Folder"));
		assertEquals("run.sh", text(page, "File"));
		assertEquals("IBM-1047", text(page, "Codepage"));
	}

	@Test
	void typingInAFieldChangesTheModelAndFiresTheChange() {
		USSADMDestination destination = destination();
		USSADMDeploymentSystem system = (USSADMDeploymentSystem) destination.getSystem();
		// Slot 0 counts destination changes and slot 1 counts system changes; an array lets the
		// lambdas update them.
		int[] changes = new int[2];
		destination.addChangeListener(() -> changes[0]++);
		system.addChangeListener(() -> changes[1]++);
		Composite page = editor.displayContents(shell, destination);
		TestSystems.type(page, "Folder", "/u/ibmuser/lib");
		// Code page is the system's field and Codepage is the destination's, so this edit goes to
		// the system.
		TestSystems.type(page, "Code page", "IBM-1140");
		assertEquals("/u/ibmuser/lib", destination.getContainerName());
		assertEquals("IBM-1140", system.getCodePage());
		// Each object hears only its own edit.
		assertEquals(1, changes[0]);
		assertEquals(1, changes[1]);
	}

	@Test
	void theCombosSetTheDuplicateAndFaultActions() {
		USSADMDeploymentSystem system = (USSADMDeploymentSystem) manifest.getSystem(
				"<systemInfo name=\"ZOS1\" duplicateResourceAction=\"SkipCurrent\" faultAction=\"SkipSystem\"/>");
		int[] changes = new int[1];
		system.addChangeListener(() -> changes[0]++);
		Composite page = editor.displayContents(shell, system);
		// SkipCurrent and SkipSystem are shown as readable labels.
		assertEquals("Skip current", TestSystems.<Combo>after(page, "On a duplicate entry").getText());
		assertEquals("Skip system", TestSystems.<Combo>after(page, "On a severe error").getText());
		TestSystems.choose(page, "On a duplicate entry", "Replace");
		TestSystems.choose(page, "On a severe error", "Retry");
		assertEquals(USSADMDeploymentSystem.REPLACE, system.getDuplicateResourceAction());
		// Retry is stored as 5.
		assertEquals(5, system.getFaultAction());
		// Two combo choices give two notifications.
		assertEquals(2, changes[0]);
	}

	@Test
	void showsAnOriginationAndTakesItsEdits() {
		ADMOrigination origination = (ADMOrigination) manifest.getOrigination(
				"<resource name=\"RUNSH\" codePage=\"UTF-8\" location=\"/u/ibmuser/app/run.sh\"/>");
		// The system is set so the page has a System name to show.
		origination.setSystem(manifest.getSystem("<systemInfo name=\"ZOS1\"/>"));
		int[] changes = new int[1];
		origination.addChangeListener(() -> changes[0]++);
		Composite page = editor.displayContents(shell, origination);
		assertEquals("ZOS1", text(page, "System name"));
		assertEquals("/u/ibmuser/app", text(page, "Folder"));
		assertEquals("run.sh", text(page, "File"));
		assertEquals("UTF-8", text(page, "Codepage"));
		// Codepage on the origination page edits the file resource's code page.
		TestSystems.type(page, "Codepage", "IBM-1047");
		assertEquals("IBM-1047", ((USSADMFileResource) origination.getResource()).getCodePage());
		assertEquals(1, changes[0]);
	}

	@Test
	void anyOtherObjectShowsTheInvalidObjectMessage() {
		// A bare ADMElement is not one of the kinds the USS editor displays.
		Control[] children = editor.displayContents(shell, new ADMElement("other")).getChildren();
		assertEquals(1, children.length);
		// The message is compared as literal text, so any change to its wording breaks this test.
		assertEquals("This object cannot be shown by the USS contributor.", ((Label) children[0]).getText());
	}

	/**
	 * @return a destination with the system set as the host sets it, keeping the manifest's code page
	 */
	private USSADMDestination destination() {
		USSADMDestination destination = (USSADMDestination) manifest.getDestination(
				"<destinationInfo action=\"AddFile\" codePage=\"IBM-1047\" location=\"/u/ibmuser/app/run.sh\" description=\"deploy script\"/>");
		destination.setSystem(manifest.getSystem("<systemInfo name=\"ZOS1\"/>"));
		// Applied again after setSystem so the destination keeps IBM-1047, whatever setSystem did
		// to its code page.
		destination.setCodePage("IBM-1047");
		return destination;
	}

	/**
	 * Reads the Text control that follows the given label.
	 */
	private static String text(Composite page, String label) {
		return TestSystems.<Text>after(page, label).getText();
	}
}
