package com.ibm.ftt.resource.uss;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSFile;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

/**
 * Stand-in for the z/OS resource layer's z/OS UNIX utilities over the stand-in systems.
 */
public class PBResourceUssUtils {

	/**
	 * @return the z/OS UNIX system of that name (in any case), or null
	 */
	public static USSSystem findSystem(String name) {
		SystemFolder system = SystemFolder.find(name);
		return system == null ? null : new USSSystem(system);
	}

	public static ISubSystem getFileSubSystem(USSSystem system) {
		return system == null ? null : (ISubSystem) system.getSystemImplementation();
	}

	/**
	 * @return the file or folder at that path, whether or not it exists; null without a system
	 */
	public static IRemoteFile findResource(USSSystem system, IPath path) {
		return system == null ? null : new RemoteFile(system.getSystem(), path.toString());
	}

	public static IRemoteFile findResource(USSSystem system, IPath path, IProgressMonitor monitor) {
		return findResource(system, path);
	}

	public static IHFSRoot createRoot(USSSystem system) {
		return system;
	}

	public static HFSDirectory createDirectory(String path, IHFSRoot root) {
		return root == null ? null : new HFSDirectory((USSSystem) root, path);
	}

	public static IHFSFile createFile(String name, HFSDirectory directory) {
		HFSFile file = new HFSFile();
		file.setName(name);
		file.setDirectory(directory);
		file.setSystem(directory.getSystem());
		return file;
	}

	/**
	 * @return a local copy of the file's text, converted from the system's code page to the local default one
	 */
	public static IFile copyToLocal(IHFSFile file, IProgressMonitor monitor) {
		HFSFile hfsFile = (HFSFile) file;
		SystemFolder system = hfsFile.getSystem().getSystem();
		String path = hfsFile.getDirectory().getFullPath().append(hfsFile.getName()).toString();
		try {
			return SystemFolder.localCopy(hfsFile.getName(), system.toLocal(Files.readAllBytes(system.uss(path).toPath())));
		} catch (IOException e) {
			return null;
		}
	}
}
