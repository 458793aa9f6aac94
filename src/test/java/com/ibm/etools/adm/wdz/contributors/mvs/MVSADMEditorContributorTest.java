/*
 * Drives MVSADMEditorContributor.displayContents for each kind of model object and checks the page
 * it builds. Fields are found by the label text that precedes them. Typing or choosing in a field
 * must update the model and fire its change listeners once per edit. Objects come from the MVS
 * manifest contributor, and a fresh shell is made before each test and disposed after it. An
 * object of any other kind yields a page whose first child is the invalid-object label.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MVS editor page shows and edits a destination, a system and an origination.
 */
class MVSADMEditorContributorTest {

	private final MVSADMDeploymentManifestContributor manifest = new MVSADMDeploymentManifestContributor();
	private final MVSADMEditorContributor editor = new MVSADMEditorContributor();
	/**
	 * Counts change notifications across the edits of one test; each test starts from zero because
	 * JUnit creates a new instance per test.
	 */
	private final AtomicInteger changes = new AtomicInteger();
	private Shell shell;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		new TestSystems(root);
		// Every page is built on this shell, and close disposes it along with its children.
		shell = TestSystems.shell();
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void showsAndEditsADestinationWithItsSystem() {
		MVSADMDestination destination = (MVSADMDestination) manifest.getDestination(
				"<destinationInfo action=\"AddMember\" dataset=\"IBMUSER.COBOL\" member=\"PAYROLL\" description=\"nightly\"/>");
		// The system is set before display so the page can show its name.
		destination.setSystem(manifest.getSystem("<systemInfo name=\"ZOS1\"/>"));
		destination.addChangeListener(changes::incrementAndGet);
		Composite page = editor.displayContents(shell, destination);

		// The action label shows the raw manifest action name.
		assertEquals("AddMember", TestSystems.<Label>after(page, MVSADMMessages.Deploy_Action_ID).getText());
		assertEquals("nightly", TestSystems.<Text>after(page, "Description").getText());
		assertEquals("ZOS1", TestSystems.<Text>after(page, "System name").getText());
		assertEquals("IBMUSER.COBOL", TestSystems.<Text>after(page, "Dataset").getText());
		// The destination XML gives no codePage, so the IBM-037 shown here does not come from the
		// destination entry.
		assertEquals("IBM-037", TestSystems.<Text>after(page, "Codepage").getText());

		TestSystems.type(page, "Member", "PAYROLL2");
		TestSystems.type(page, "Codepage", "IBM-1047");
		assertEquals("PAYROLL2", destination.getMemberName());
		assertEquals("IBM-1047", destination.getCodePage());
		// Each typed field fires one notification, so two edits give two.
		assertEquals(2, changes.get());
	}

	@Test
	void showsAndEditsASystemAndItsActions() {
		MVSADMDeploymentSystem system = (MVSADMDeploymentSystem) manifest.getSystem(
				"<systemInfo name=\"ZOS1\" description=\"test lpar\" duplicateResourceAction=\"SkipSystem\" faultAction=\"SkipCategory\"/>");
		system.addChangeListener(changes::incrementAndGet);
		Composite page = editor.displayContents(shell, system);
		// The combos show readable labels for SkipSystem and SkipCategory.
		assertEquals("Skip system", TestSystems.<Combo>after(page, "On a duplicate entry").getText());
		assertEquals("Skip category", TestSystems.<Combo>after(page, "On a severe error").getText());

		assertEquals("test lpar", TestSystems.<Text>after(page, "System description").getText());
		// Connected is a label, not an editable field; ZOS1 is expected to report true.
		assertEquals("true", TestSystems.<Label>after(page, "Connected").getText());
		assertEquals("IBM-037", TestSystems.<Text>after(page, "Code page").getText());

		TestSystems.type(page, "System description", "prod lpar");
		assertEquals("prod lpar", system.getDescription());
		TestSystems.choose(page, "On a duplicate entry", "Replace");
		assertEquals(MVSADMDeploymentSystem.REPLACE, system.getDuplicateResourceAction());
		TestSystems.choose(page, "On a duplicate entry", "Skip current");
		// Skip current is stored as 1, and on the fault combo Retry is stored as 5; these are the
		// same values the manifest tests read.
		assertEquals(1, system.getDuplicateResourceAction());
		TestSystems.choose(page, "On a severe error", "Retry");
		assertEquals(5, system.getFaultAction());
		// Four edits (one description and three combo choices) give four notifications.
		assertEquals(4, changes.get());
	}

	@Test
	void showsAndEditsAnOrigination() {
		IADMOrigination origination = manifest.getOrigination("<resource dataset=\"IBMUSER.JCL\" member=\"PAYJOB\" codePage=\"UTF-8\"/>");
		((com.ibm.etools.adm.resources.ADMOrigination) origination).addChangeListener(changes::incrementAndGet);
		Composite page = editor.displayContents(shell, origination);

		assertEquals("IBMUSER.JCL", TestSystems.<Text>after(page, "Dataset").getText());
		assertEquals("UTF-8", TestSystems.<Text>after(page, "Codepage").getText());
		TestSystems.type(page, "Member", "BACKUP");
		// The Member field writes to the name of the origination's MVSADMMember.
		assertEquals("BACKUP", ((MVSADMMember) origination.getResource()).getName());
		assertEquals(1, changes.get());
	}

	@Test
	void showsAnyOtherObjectAsInvalid() {
		Composite page = editor.displayContents(shell, "not an ADM object");
		// A plain String is not an ADM object.
		assertEquals(MVSADMMessages.Invalid_obj_error, ((Label) page.getChildren()[0]).getText());
	}
}
