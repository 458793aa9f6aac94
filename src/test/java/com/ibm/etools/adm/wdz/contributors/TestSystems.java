/*
 * Builds a two-system folder tree under a test's temporary root and points the adm.zos.systems
 * system property at it, so contributors that read that property find these systems. Tests
 * construct it in @BeforeEach, before any contributor call. The static helpers build an
 * origination the way the host does, read streams as text, fill and choose fields on SWT pages by
 * the label created just before each field, and press dialog buttons by polling the display.
 */
package com.ibm.etools.adm.wdz.contributors;

import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in system folders for the tests: ZOS1 (IBM-037, with MVS and USS filters) and ZOS2
 * (IBM-1047, not connected, no filters), and helpers to drive the SWT pages and dialogs.
 */
public class TestSystems {

	public final Path root;

	public TestSystems(Path root) throws IOException {
		this.root = root;
		Files.createDirectories(root.resolve("ZOS1/mvs/IBMUSER.COBOL"));
		Files.createDirectories(root.resolve("ZOS1/mvs/IBMUSER.JCL"));
		Files.createDirectories(root.resolve("ZOS1/mvs/SYS1.PROCLIB"));
		Files.createDirectories(root.resolve("ZOS1/uss/u/ibmuser/app/lib"));
		Files.write(root.resolve("ZOS1/system.properties"),
				"codePage=IBM-037\nmvs.filter.Mine=IBMUSER.*\nuss.filter.Home=/u/ibmuser/*\n".getBytes());
		Files.createDirectories(root.resolve("ZOS2/mvs/IBMUSER.COBOL"));
		Files.createDirectories(root.resolve("ZOS2/uss/u"));
		Files.write(root.resolve("ZOS2/system.properties"), "codePage=IBM-1047\nconnected=false\n".getBytes());
		// The property is JVM-wide, so the most recently constructed instance decides which root
		// is used.
		System.setProperty("adm.zos.systems", root.toString());
	}

	/**
	 * Writes a file of a system, the text in the system's code page.
	 */
	public void write(String file, String text, String codePage) throws IOException {
		Path path = root.resolve(file);
		Files.createDirectories(path.getParent());
		// codePage is a Java charset name; the tests pass IBM037 for ZOS1's IBM-037.
		Files.write(path, text.getBytes(codePage));
	}

	public byte[] read(String file) throws IOException {
		return Files.readAllBytes(root.resolve(file));
	}

	/**
	 * @return an origination of a local file's contents, as the host makes it
	 */
	public static ADMOrigination origination(byte[] contents, String codePage, int contentType, IADMDeploymentSystem system) {
		// The resource is named "local". A null system is allowed, and the publish tests fill one
		// in later.
		ADMFileResource resource = new ADMFileResource("local");
		resource.setContents(new ByteArrayInputStream(contents));
		resource.setCodePage(codePage);
		resource.setContentType(contentType);
		ADMOrigination origination = new ADMOrigination();
		origination.setResource(resource);
		origination.setSystem(system);
		return origination;
	}

	public static String text(Object stream) throws IOException {
		return new String(((java.io.InputStream) stream).readAllBytes(), Charset.defaultCharset());
	}

	public static Shell shell() {
		return new Shell(Display.getDefault());
	}

	/**
	 * @return the control that follows the label of that text on a page
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Control> T after(Composite page, String label) {
		// Relies on creation order: a field is the sibling created right after its label. The loop
		// stops one short of the end so that i + 1 stays in range. No match throws AssertionError,
		// which tests use to assert that a field is absent.
		Control[] children = page.getChildren();
		for (int i = 0; i < children.length - 1; i++)
			if (children[i] instanceof Label && ((Label) children[i]).getText().equals(label))
				return (T) children[i + 1];
		throw new AssertionError("No field " + label);
	}

	public static void type(Composite page, String label, String text) {
		TestSystems.<Text>after(page, label).setText(text);
	}

	public static void choose(Composite page, String label, String item) {
		Combo combo = after(page, label);
		// setText fires no Selection event, so the Combo's listeners are notified by hand.
		combo.setText(item);
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Presses the button of that text in the next dialog that opens.
	 */
	public static void answerDialog(String button) {
		Display display = Display.getDefault();
		// Must be called before the call that opens the dialog and blocks. It checks every shell
		// every 100 ms and reschedules itself until one of them has the button, and keeps checking
		// if none ever does.
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells())
					if (press(shell, button))
						return;
				display.timerExec(100, this);
			}
		});
	}

	/**
	 * Searches depth-first through nested composites and stops at the first button whose text
	 * matches.
	 */
	private static boolean press(Composite parent, String text) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && ((Button) child).getText().equals(text)) {
				child.notifyListeners(SWT.Selection, new Event());
				return true;
			}
			if (child instanceof Composite && press((Composite) child, text))
				return true;
		}
		return false;
	}
}
