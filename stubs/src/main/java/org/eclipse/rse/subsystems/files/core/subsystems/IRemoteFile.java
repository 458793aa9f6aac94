package org.eclipse.rse.subsystems.files.core.subsystems;

/**
 * Stand-in for RSE's remote file or folder.
 */
public interface IRemoteFile {

	public String getName();

	public String getAbsolutePath();

	public String getCanonicalPath();

	public boolean exists();

	public boolean isFile();

	public boolean isDirectory();
}
