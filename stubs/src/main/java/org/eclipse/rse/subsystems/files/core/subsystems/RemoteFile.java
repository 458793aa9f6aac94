package org.eclipse.rse.subsystems.files.core.subsystems;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;

import java.io.File;

/**
 * Stand-in for a z/OS UNIX file or folder: a path under the uss/ folder of a stand-in system.
 */
public class RemoteFile implements IRemoteFile {

	private final String path;
	private final File file;

	public RemoteFile(SystemFolder system, String path) {
		this.path = path;
		this.file = system.uss(path);
	}

	public String getName() {
		return file.getName();
	}

	public String getAbsolutePath() {
		return path;
	}

	public String getCanonicalPath() {
		return path;
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean isFile() {
		return file.isFile();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	File getLocalFile() {
		return file;
	}
}
