/*
 * Checks that USSADMContentProvider presents a USS system as its filters and then the paths
 * beneath them, named by full path. Its boolean argument decides whether files appear beside
 * folders. Setup writes a file at the home level and a script inside app under a fresh temporary
 * root, then takes the default ZOS1 system for the USS category.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.wdz.contributors.TestSystems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A USS system is browsed as its filters, the folders under them and, if asked, the files.
 */
class USSADMContentProviderTest {

	private USSADMDeploymentSystem zos1;

	@BeforeEach
	void systems(@TempDir Path root) throws Exception {
		TestSystems systems = new TestSystems(root);
		systems.write("ZOS1/uss/u/ibmuser/profile", "x", "IBM-037");
		systems.write("ZOS1/uss/u/ibmuser/app/run.sh", "x", "IBM-037");
		zos1 = (USSADMDeploymentSystem) new USSADMPublishContributor().getDefaultSystem("ZOS1", USSADMUtil.categoryName);
	}

	@Test
	void browsesFiltersFoldersAndFiles() {
		USSADMContentProvider provider = new USSADMContentProvider(zos1, true);
		Object[] filters = provider.getElements(zos1);
		assertEquals(List.of("Home"), names(filters));
		Object[] home = provider.getChildren(filters[0]);
		// Children are named by full path, with folder app listed before file profile.
		assertEquals(List.of("/u/ibmuser/app", "/u/ibmuser/profile"), names(home));
		// home[0] is app; its children are lib and run.sh.
		assertEquals(List.of("/u/ibmuser/app/lib", "/u/ibmuser/app/run.sh"), names(provider.getChildren(home[0])));
		// A plain file has no children.
		assertFalse(provider.hasChildren(home[1]));
	}

	@Test
	void withoutFilesOnlyFoldersAreShown() {
		USSADMContentProvider provider = new USSADMContentProvider(zos1, false);
		Object[] home = provider.getChildren(provider.getElements(zos1)[0]);
		// With false, profile and run.sh drop out and only folders remain, down to app/lib.
		assertEquals(List.of("/u/ibmuser/app"), names(home));
		assertEquals(List.of("/u/ibmuser/app/lib"), names(provider.getChildren(home[0])));
	}

	private static List<String> names(Object[] elements) {
		List<String> names = new ArrayList<String>();
		for (Object element : elements)
			names.add(((ADMElement) element).getName());
		return names;
	}
}
