/*
 * Checks that MVSADMContentProvider walks a system from its filters to data sets to members, and
 * that MVSADMComposite shows that tree and passes checkbox changes to its listeners. Each test
 * starts from a fresh temporary system root. Setup writes one member there and then takes the
 * default ZOS1 system for the MVS category, so the tree seen is that layout plus the one member.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A system's filters, data sets and members, browsed in MVSADMComposite's checkbox tree.
 */
class MVSADMContentProviderTest {

	private MVSADMDeploymentSystem system;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		TestSystems systems = new TestSystems(root);
		// The member is written in IBM-037, and the first test later expects it to be the only
		// child of IBMUSER.JCL.
		systems.write("ZOS1/mvs/IBMUSER.JCL/PAYJOB", "//PAYJOB JOB\n", "IBM-037");
		// The cast holds because the publish contributor's default system for the MVS category is
		// an MVSADMDeploymentSystem.
		system = (MVSADMDeploymentSystem) new MVSADMPublishContributor().getDefaultSystem("ZOS1", MVSADMUtil.categoryName);
	}

	/**
	 * Maps tree elements to their names so they can be compared as a list; each element must be an
	 * ADMElement or the cast throws.
	 */
	private static List<String> names(Object[] elements) {
		List<String> names = new ArrayList<String>();
		for (Object element : elements)
			names.add(((ADMElement) element).getName());
		return names;
	}

	@Test
	void givesFiltersDataSetsAndMembersWhenAsked() {
		MVSADMContentProvider provider = new MVSADMContentProvider(system, true);
		Object[] filters = provider.getElements(system);
		assertEquals(List.of("Mine"), names(filters));
		// Data sets come back as IBMUSER.COBOL then IBMUSER.JCL, so index 1 below is IBMUSER.JCL.
		Object[] dataSets = provider.getChildren(filters[0]);
		assertEquals(List.of("IBMUSER.COBOL", "IBMUSER.JCL"), names(dataSets));
		assertEquals(List.of("PAYJOB"), names(provider.getChildren(dataSets[1])));

		// The second constructor argument decides whether members are shown: with false, a data
		// set reports no children even though PAYJOB exists.
		assertFalse(new MVSADMContentProvider(system, false).hasChildren(dataSets[1]));
	}

	@Test
	void compositeShowsTheTreeAndReportsChecks() {
		Shell shell = TestSystems.shell();
		try {
			// Each element's name is used as its label, so tree item text can be matched against
			// model names.
			MVSADMComposite composite = new MVSADMComposite(shell, SWT.NONE, new MVSADMContentProvider(system, true), new LabelProvider() {
				public String getText(Object element) {
					return ((ADMElement) element).getName();
				}
			}, null, null, system);
			List<Object> checked = new ArrayList<Object>();
			// Records each element the composite reports as checked; the test reads only the first
			// entry.
			composite.addCheckStateListener(event -> checked.add(event.getElement()));
			// Expanding builds the child TreeItems, which a JFace tree viewer creates lazily,
			// before they are indexed below.
			composite.getViewer().expandAll();

			Tree tree = composite.getViewer().getTree();
			// Item 0 is the filter, and its child at index 1 is IBMUSER.JCL, in the order the
			// provider gave.
			TreeItem jcl = tree.getItem(0).getItem(1);
			assertEquals("IBMUSER.JCL", jcl.getText());
			assertEquals("PAYJOB", jcl.getItem(0).getText());

			// setChecked alone sends no SWT event, so the selection event with detail CHECK that a
			// user click would produce is sent by hand.
			jcl.setChecked(true);
			Event event = new Event();
			event.item = jcl;
			event.detail = SWT.CHECK;
			tree.notifyListeners(SWT.Selection, event);
			// The listener must receive the model element bound to the item, not the TreeItem
			// itself.
			assertSame(jcl.getData(), checked.get(0));
		} finally {
			// Disposing in finally frees the shell and its widgets even when an assertion fails.
			shell.dispose();
		}
	}
}
