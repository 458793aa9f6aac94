/*
 * Runs one ADM category's contributors from the command line the way a host would. main picks the
 * manifest, publish and editor contributors of the category named by args[1], then sends args[0]
 * to one of four commands: listing systems, publishing, printing a content tree, or showing an
 * editor page. A system read from manifest XML that comes back without a category name is replaced
 * by the publisher's default system of that name. A destination receives its system through
 * setSystem, which writes back any non-blank code page the destination held before. The tree and
 * show commands open an SWT shell and block in its event loop until the shell is closed.
 */
package com.ibm.etools.adm.wdz.example;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor;
import com.ibm.etools.adm.contributors.ADMEditorContributor;
import com.ibm.etools.adm.contributors.ADMPublishContributor;
import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMFileResource;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMDeploymentManifestContributor;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMEditorContributor;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMPublishContributor;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMStatus;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMUtil;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMComposite;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMContentProvider;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDatasetList;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentManifestContributor;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMEditorContributor;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMFilterList;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMemberList;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMPublishContributor;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMUtil;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMContentProvider;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentManifestContributor;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMEditorContributor;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMFileResource;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMFileResourceList;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMPublishContributor;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A short example that does the ADM host's part, and no more, on the stand-in
 * systems of stubs/ (the folder named by ADM_ZOS_SYSTEMS). It finds the contributors of a
 * category, reads manifest entries through them, resolves systems through the publisher and
 * calls publish and displayContents. See README.md for its commands.
 */
public class ADMHostExample {

	/**
	 * The contributors of one category, as the host finds them.
	 */
	private static class Category {
		final String name;
		final ADMDeploymentManifestContributor manifest;
		final ADMPublishContributor publisher;
		final ADMEditorContributor editor;

		Category(String name, ADMDeploymentManifestContributor manifest, ADMPublishContributor publisher, ADMEditorContributor editor) {
			this.name = name;
			this.manifest = manifest;
			this.publisher = publisher;
			this.editor = editor;
		}
	}

	/**
	 * The name is upper-cased before it is compared with each category constant, so it matches
	 * only a constant written in upper case. Each call builds new contributor instances, and an
	 * unknown name throws IllegalArgumentException.
	 */
	private static Category category(String name) {
		switch (name.toUpperCase()) {
			case MVSADMUtil.categoryName:
				return new Category(MVSADMUtil.categoryName, new MVSADMDeploymentManifestContributor(), new MVSADMPublishContributor(), new MVSADMEditorContributor());
			case USSADMUtil.categoryName:
				return new Category(USSADMUtil.categoryName, new USSADMDeploymentManifestContributor(), new USSADMPublishContributor(), new USSADMEditorContributor());
			case JESADMUtil.categoryName:
				return new Category(JESADMUtil.categoryName, new JESADMDeploymentManifestContributor(), new JESADMPublishContributor(), new JESADMEditorContributor());
			default:
				throw new IllegalArgumentException("No category " + name); //$NON-NLS-1$
		}
	}

	/**
	 * The category is resolved from args[1] before args[0] is examined, so an unknown category
	 * fails even when the command is valid. The usage check only requires two arguments; a command
	 * that reads later arguments indexes them directly.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: systems CATEGORY | publish CATEGORY DESTINATION-XML SYSTEM-XML [file PATH [CODEPAGE [text|binary [stream|file]]] | origination CATEGORY XML SYSTEM]" //$NON-NLS-1$
					+ " | tree CATEGORY SYSTEM [all [window]] | show CATEGORY destination|system|origination|other XML [SYSTEM-XML]"); //$NON-NLS-1$
			// Exits with status 2 when fewer than two arguments are given.
			System.exit(2);
		}
		Category category = category(args[1]);
		switch (args[0]) {
			case "systems": //$NON-NLS-1$
				// The code page is read by reflection through codePage, not through the
				// IADMDeploymentSystem type.
				for (IADMDeploymentSystem system : category.publisher.getAvailableDeploymentSystems(category.name))
					System.out.println(system.getName() + " code page " + codePage(system)); //$NON-NLS-1$
				break;
			case "publish": //$NON-NLS-1$
				publish(category, args);
				break;
			case "tree": //$NON-NLS-1$
				tree(category, args);
				break;
			case "show": //$NON-NLS-1$
				show(category, args);
				break;
			default:
				throw new IllegalArgumentException("No command " + args[0]); //$NON-NLS-1$
		}
	}

	/**
	 * The system of a manifest's systemInfo; one that no connection has is resolved by name through the publisher.
	 */
	private static IADMDeploymentSystem system(Category category, String systemInfo) {
		// getSystem parses the systemInfo XML. A null category name is what the manifest gives for
		// a name none of its folders has, and getDefaultSystem then builds a system of the same
		// name that carries the category.
		IADMDeploymentSystem system = category.manifest.getSystem(systemInfo);
		if (system.getDeploymentSystemCategoryName() == null)
			system = category.publisher.getDefaultSystem(system.getName(), category.name);
		return system;
	}

	/**
	 * Sets the system on a destination, keeping a code page that the manifest gave the destination.
	 */
	private static void setSystem(IADMDestination destination, IADMDeploymentSystem system) throws Exception {
		// The code page must be read before setSystem so that it can be written back afterwards.
		// The method is looked up on the runtime class, so a destination class without getCodePage
		// throws NoSuchMethodException.
		Object codePage = destination.getClass().getMethod("getCodePage").invoke(destination); //$NON-NLS-1$
		destination.setSystem(system);
		// The code page is restored only when it is non-blank; null, "" or "  " leave whatever
		// setSystem left.
		if (codePage != null && codePage.toString().trim().length() > 0)
			destination.getClass().getMethod("setCodePage", String.class).invoke(destination, codePage); //$NON-NLS-1$
	}

	private static String codePage(Object system) throws Exception {
		return (String) system.getClass().getMethod("getCodePage").invoke(system); //$NON-NLS-1$
	}

	private static void publish(Category category, String[] args) throws Exception {
		// args[2] is the destination XML and args[3] the system XML. The destination must hold its
		// system before publish is called.
		IADMDestination destination = category.manifest.getDestination(args[2]);
		IADMDeploymentSystem system = system(category, args[3]);
		setSystem(destination, system);

		// This default origination is an empty-named file resource on the target system. It is
		// used unchanged when neither the file form nor the origination form is given.
		IADMOrigination origination = new ADMOrigination();
		ADMFileResource resource = new ADMFileResource(""); //$NON-NLS-1$
		origination.setResource(resource);
		origination.setSystem(system);
		// The file form needs at least six arguments. For example, "publish C D S file a.txt
		// IBM-1047 binary" gives the name a.txt, the code page IBM-1047, the position of "binary"
		// in resourceTypes (-1 if it is absent) and an opened FileInputStream. A ninth argument
		// "file" passes the File object instead of a stream.
		if (args.length > 5 && args[4].equals("file")) { //$NON-NLS-1$
			File file = new File(args[5]);
			resource.setName(file.getName());
			resource.setCodePage(args.length > 6 ? args[6] : Charset.defaultCharset().name());
			resource.setContentType(Arrays.asList(IADMFileResource.resourceTypes).indexOf(args.length > 7 ? args[7] : "text")); //$NON-NLS-1$
			resource.setContents(args.length > 8 && args[8].equals("file") ? file : new FileInputStream(file)); //$NON-NLS-1$
		} else if (args.length > 7 && args[4].equals("origination")) { //$NON-NLS-1$
			Category originationCategory = category(args[5]);
			origination = originationCategory.manifest.getOrigination(args[6]);
			origination.setSystem(originationCategory.publisher.getDefaultSystem(args[7], originationCategory.name));
		}

		ADMDeploymentResponse response = category.publisher.publish(origination, destination);
		System.out.println("return code " + response.getReturnCode() + ", reason code " + response.getReasonCode()); //$NON-NLS-1$ //$NON-NLS-2$
		// Only a JES status carries a job ID.
		if (response.getStatus() instanceof JESADMStatus)
			System.out.println("job ID: " + ((JESADMStatus) response.getStatus()).getJobID()); //$NON-NLS-1$
		if (response.getStatus().getException() != null)
			System.out.println("exception: " + response.getStatus().getException()); //$NON-NLS-1$
		Object data = response.getResponseData();
		System.out.println("data: " + describe(data)); //$NON-NLS-1$
		// Contents are printed only for an MVS member that has contents, or for a USS file whose
		// destination remote file is set; in the USS case the file's getContents stream is what
		// gets printed.
		if (data instanceof MVSADMMember && ((MVSADMMember) data).getMemberContents() != null)
			print((InputStream) ((MVSADMMember) data).getMemberContents());
		else if (data instanceof USSADMFileResource && ((USSADMFileResource) data).getDestRemoteFile() != null)
			print((InputStream) ((USSADMFileResource) data).getContents());
	}

	/**
	 * Lists become the names of their elements. A USS file becomes its container and resource
	 * names, another ADM element its simple class name and name, and anything else String.valueOf,
	 * so a null response prints "null".
	 */
	private static String describe(Object data) {
		if (data instanceof MVSADMMemberList)
			return "members " + names(((MVSADMMemberList) data).getMembers()); //$NON-NLS-1$
		if (data instanceof MVSADMDatasetList)
			return "data sets " + names(((MVSADMDatasetList) data).getDatasets()); //$NON-NLS-1$
		if (data instanceof MVSADMFilterList)
			return "filters " + names(((MVSADMFilterList) data).getFilters()); //$NON-NLS-1$
		if (data instanceof USSADMFileResourceList)
			return "files " + names(((USSADMFileResourceList) data).getFiles()); //$NON-NLS-1$
		if (data instanceof USSADMFileResource)
			return "file " + ((USSADMFileResource) data).getContainerName() + " " + ((USSADMFileResource) data).getResourceName(); //$NON-NLS-1$ //$NON-NLS-2$
		if (data instanceof ADMElement)
			return data.getClass().getSimpleName() + " " + ((ADMElement) data).getName(); //$NON-NLS-1$
		return String.valueOf(data);
	}

	/**
	 * The separator depends on the builder's length, which is 1 while it holds only "[", so the
	 * first name gets no comma; for example, A and B give "[A, B]". Each element is cast to
	 * ADMElement.
	 */
	private static String names(List<?> elements) {
		StringBuilder names = new StringBuilder("["); //$NON-NLS-1$
		for (Object element : elements)
			names.append(names.length() > 1 ? ", " : "").append(((ADMElement) element).getName()); //$NON-NLS-1$ //$NON-NLS-2$
		return names.append(']').toString();
	}

	private static void print(InputStream contents) {
		System.out.print(text(contents));
	}

	/**
	 * Reads the whole stream in the platform charset without closing it. The IOException is
	 * rethrown unchecked so that this method can be called inside the listener lambda in show.
	 */
	private static String text(InputStream contents) {
		try {
			return new String(contents.readAllBytes(), Charset.defaultCharset());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * args[2] is a plain system name, not XML. Every category other than MVS takes the USS content
	 * provider and the USS system cast.
	 */
	private static void tree(Category category, String[] args) {
		IADMDeploymentSystem system = category.publisher.getDefaultSystem(args[2], category.name);
		boolean all = args.length > 3 && args[3].equals("all"); //$NON-NLS-1$
		ITreeContentProvider provider = category.name.equals(MVSADMUtil.categoryName)
				? new MVSADMContentProvider((MVSADMDeploymentSystem) system, all)
				: new USSADMContentProvider((USSADMDeploymentSystem) system, all);
		System.out.println(system.getName());
		// The system's name is printed first; each level below it is indented two more spaces.
		print(provider, provider.getElements(system), "  "); //$NON-NLS-1$
		if (args.length > 4 && args[4].equals("window")) { //$NON-NLS-1$
			Shell shell = newShell(category.name + " " + system.getName()); //$NON-NLS-1$
			// The MVS composite is used for both categories, with each node labelled by its
			// element name.
			MVSADMComposite composite = new MVSADMComposite(shell, SWT.NONE, provider, new LabelProvider() {
				public String getText(Object element) {
					return ((ADMElement) element).getName();
				}
			}, null, null, system);
			// The whole tree is expanded before the event loop starts.
			composite.getViewer().expandAll();
			run(shell);
		}
	}

	/**
	 * Depth-first walk; the recursion stops where getChildren returns an empty array.
	 */
	private static void print(ITreeContentProvider provider, Object[] children, String indent) {
		for (Object child : children) {
			System.out.println(indent + ((ADMElement) child).getName());
			print(provider, provider.getChildren(child), indent + "  "); //$NON-NLS-1$
		}
	}

	/**
	 * args[2] selects the kind of element, args[3] is its XML, and args[4] is an optional system
	 * XML. For "other", or any unmatched kind, the raw args[3] string is handed to the editor
	 * unchanged.
	 */
	private static void show(Category category, String[] args) throws Exception {
		IADMDeploymentSystem system = args.length > 4 ? system(category, args[4]) : null;
		Object element = args[3];
		switch (args[2]) {
			case "destination": //$NON-NLS-1$
				IADMDestination destination = category.manifest.getDestination(args[3]);
				if (system != null)
					setSystem(destination, system);
				element = destination;
				break;
			case "system": //$NON-NLS-1$
				element = system(category, args[3]);
				break;
			case "origination": //$NON-NLS-1$
				IADMOrigination origination = category.manifest.getOrigination(args[3]);
				// When no SYSTEM-XML is given, the origination's system is set to null.
				if (origination != null)
					origination.setSystem(system);
				element = origination;
				break;
		}
		Shell shell = newShell(category.name + " " + args[2]); //$NON-NLS-1$
		category.editor.displayContents(shell, element);
		// After every change the listener prints the manifest form of the edited element; for an
		// origination, its resource is serialized instead. The element's system gets the same
		// listener so that edits to system fields on the same page are reported too.
		if (element instanceof ADMElement) {
			Object shown = element instanceof ADMOrigination ? ((ADMOrigination) element).getResource() : element;
			// Whitespace runs collapse to single spaces so that the XML prints on one line.
			Runnable changed = () -> System.out.println("changed: " + text(category.manifest.getInputStream(shown)).replaceAll("\\s+", " ")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			((ADMElement) element).addChangeListener(changed);
			if (((ADMElement) element).getSystem() instanceof ADMElement)
				((ADMElement) ((ADMElement) element).getSystem()).addChangeListener(changed);
		}
		run(shell);
	}

	private static Shell newShell(String title) {
		Shell shell = new Shell(Display.getDefault());
		shell.setText(title);
		// FillLayout lets the single page the editor adds fill the shell.
		shell.setLayout(new FillLayout());
		return shell;
	}

	private static void run(Shell shell) {
		shell.pack();
		// Enforces a size of at least 480 by 320; for example, a packed size of 300 by 500 becomes
		// 480 by 500.
		shell.setSize(Math.max(shell.getSize().x, 480), Math.max(shell.getSize().y, 320));
		shell.open();
		// Blocks the calling thread, dispatching events until the shell is disposed.
		while (!shell.isDisposed())
			if (!shell.getDisplay().readAndDispatch())
				shell.getDisplay().sleep();
	}
}
