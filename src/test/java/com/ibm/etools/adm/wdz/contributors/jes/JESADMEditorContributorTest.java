/*
 * Opens the JES editor page in a fresh shell for each test and reads or edits fields through the
 * labels that precede them. It checks what each edit writes into the model and how many change
 * notifications follow.
 */
package com.ibm.etools.adm.wdz.contributors.jes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JES editor page shows destinations and systems and edits them.
 */
class JESADMEditorContributorTest {

	/**
	 * The label text of the fault-action combo.
	 */
	private static final String SEVERE_ERROR = "On a severe error";

	private final JESADMDeploymentManifestContributor manifest = new JESADMDeploymentManifestContributor();
	private final JESADMEditorContributor editor = new JESADMEditorContributor();
	private Shell shell;

	@BeforeEach
	void open(@TempDir Path root) throws Exception {
		new TestSystems(root);
		shell = TestSystems.shell();
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * A field can be an editable Text or a read-only Label.
	 */
	private static String text(Composite page, String label) {
		Object field = TestSystems.after(page, label);
		return field instanceof Text ? ((Text) field).getText() : ((Label) field).getText();
	}

	@Test
	void showsADestinationWithItsSystemAndEditsThem() {
		JESADMDestination destination = (JESADMDestination) manifest.getDestination("<destinationInfo action=\"submit\" description=\"nightly batch\"/>");
		JESADMDeploymentSystem system = (JESADMDeploymentSystem) manifest.getSystem("<systemInfo name=\"ZOS1\" description=\"test lpar\"/>");
		destination.setSystem(system);
		AtomicInteger changes = new AtomicInteger();
		destination.addChangeListener(changes::incrementAndGet);
		// Both listeners add to one counter, so the count covers destination and system edits
		// together.
		system.addChangeListener(changes::incrementAndGet);

		Composite page = editor.displayContents(shell, destination);
		assertEquals("submit", text(page, "Action"));
		assertEquals("nightly batch", text(page, "Description"));
		assertEquals("ZOS1", text(page, "System name"));
		assertEquals("test lpar", text(page, "System description"));
		assertEquals("true", text(page, "Connected"));
		// IBM-037 comes from the ZOS1 folder, although the system XML gives no code page.
		assertEquals("IBM-037", text(page, "Code page"));

		TestSystems.type(page, "Description", "weekly batch");
		TestSystems.type(page, "Code page", "IBM-1140");
		TestSystems.choose(page, SEVERE_ERROR, "Retry");
		assertEquals("weekly batch", destination.getDescription());
		assertEquals("IBM-1140", system.getCodePage());
		assertEquals(5, system.getFaultAction());
		// Three edits (description, code page, fault action) produce exactly three notifications
		// across the two listeners.
		assertEquals(3, changes.get());
	}

	@Test
	void showsADestinationByWhatItHas() {
		// A destination built directly, without a description: the page shows a name field and no
		// Description row.
		JESADMDestination destination = new JESADMDestination("PAYRUN");
		destination.setDeploymentSystemName("ZOS1");
		destination.setDeploymentSystemCategoryName(JESADMUtil.categoryName);
		AtomicInteger changes = new AtomicInteger();
		destination.addChangeListener(changes::incrementAndGet);

		Composite page = editor.displayContents(shell, destination);
		assertEquals("PAYRUN", text(page, "Destination Name"));
		assertEquals("ZOS1", text(page, "System name"));
		assertThrows(AssertionError.class, () -> TestSystems.after(page, "Description"));
		TestSystems.type(page, "Destination Name", "PAYRUN2");
		assertEquals("PAYRUN2", destination.getName());
		assertEquals(1, changes.get());
	}

	@Test
	void showsASystemWithoutDescriptionAndMapsEachSevereErrorAction() {
		// The default system for the unknown name LPAR9 has an empty description and is not
		// connected.
		JESADMDeploymentSystem system = (JESADMDeploymentSystem) new JESADMPublishContributor().getDefaultSystem("LPAR9", JESADMUtil.categoryName);
		Composite page = editor.displayContents(shell, system);
		assertEquals("LPAR9", text(page, "System name"));
		assertEquals("", text(page, "System description"));
		assertEquals("false", text(page, "Connected"));

		String[] labels = { "Skip current", "Skip system", "Skip category", "Retry", "Prompt" };
		// The combo labels map to the codes 1, 2, 3, 5 and 0 in the order of the labels above; no
		// label gives 4.
		int[] actions = { 1, 2, 3, 5, 0 };
		for (int i = 0; i < labels.length; i++) {
			TestSystems.choose(page, SEVERE_ERROR, labels[i]);
			assertEquals(actions[i], system.getFaultAction(), labels[i]);
		}
		TestSystems.type(page, "System description", "spare lpar");
		assertEquals("spare lpar", system.getDescription());
	}

	@Test
	void anyOtherObjectShowsTheInvalidObjectError() {
		// A non-ADM object gives a page holding only the invalid-object label.
		Composite page = editor.displayContents(shell, "not an ADM object");
		assertEquals(1, page.getChildren().length);
		assertEquals(JESADMMessages.Invalid_obj_error, ((Label) page.getChildren()[0]).getText());
	}
}
