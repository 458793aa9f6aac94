package org.eclipse.rse.subsystems.files.core.subsystems;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Stand-in for RSE's file subsystem of a stand-in system: its z/OS UNIX files, under the
 * system folder's uss/. A filter string such as /u/ibmuser/* names the children of a folder
 * that match its last segment (* and ? as wildcards).
 */
public class RemoteFileSubSystem implements ISubSystem {

	protected final SystemFolder system;
	private final String filterKind;

	public RemoteFileSubSystem(SystemFolder system) {
		this(system, "uss"); //$NON-NLS-1$
	}

	protected RemoteFileSubSystem(SystemFolder system, String filterKind) {
		this.system = system;
		this.filterKind = filterKind;
	}

	public IHost getHost() {
		return system;
	}

	public boolean isConnected() {
		return system.isConnected();
	}

	public Object[] getChildren() {
		List<ISystemFilter> filters = system.getFilters(filterKind);
		ISystemFilterReference[] references = new ISystemFilterReference[filters.size()];
		for (int i = 0; i < references.length; i++) {
			ISystemFilter filter = filters.get(i);
			references[i] = () -> filter;
		}
		return references;
	}

	public ISystemFilterPoolReferenceManager getFilterPoolReferenceManager() {
		return subSystem -> (ISystemFilterReference[]) getChildren();
	}

	public Object[] resolveFilterStrings(String[] filterStrings, IProgressMonitor monitor) {
		List<Object> resources = new ArrayList<Object>();
		for (String filterString : filterStrings)
			resources.addAll(Arrays.asList(resolveFilterString(filterString, monitor)));
		return resources.toArray();
	}

	public Object[] resolveFilterString(String filterString, IProgressMonitor monitor) {
		String path = new File(filterString).toPath().normalize().toString();
		int slash = path.lastIndexOf('/');
		String folder = path.substring(0, slash);
		String pattern = path.substring(slash + 1);
		List<Object> files = new ArrayList<Object>();
		String[] names = system.uss(folder).list();
		if (names != null) {
			Arrays.sort(names);
			for (String name : names)
				if (SystemFolder.matches(pattern, name, "[^/]")) //$NON-NLS-1$
					files.add(new RemoteFile(system, folder + "/" + name)); //$NON-NLS-1$
		}
		return files.toArray();
	}

	public IRemoteFile getRemoteFileObject(String path, IProgressMonitor monitor) {
		return new RemoteFile(system, path);
	}

	public IRemoteFile createFile(IRemoteFile file, IProgressMonitor monitor) throws IOException {
		((RemoteFile) file).getLocalFile().createNewFile();
		return file;
	}

	public IRemoteFile createFolder(IRemoteFile folder, IProgressMonitor monitor) throws IOException {
		if (!((RemoteFile) folder).getLocalFile().mkdir())
			throw new IOException("Cannot create folder " + folder.getAbsolutePath()); //$NON-NLS-1$
		return folder;
	}

	/**
	 * @return a stream that writes the file as it goes
	 */
	public OutputStream getOutputStream(String remoteParent, String remoteFile, int options, IProgressMonitor monitor) throws IOException {
		// The options value is not read, so the file is always overwritten and its bytes are
		// written as given, unlike RSE, where the options can ask to append or to write in text
		// mode.
		return new FileOutputStream(system.uss(remoteParent + "/" + remoteFile)); //$NON-NLS-1$
	}
}
