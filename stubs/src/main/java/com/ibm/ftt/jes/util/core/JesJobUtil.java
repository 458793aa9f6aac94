package com.ibm.ftt.jes.util.core;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for JES of a stand-in system: a job is JCL whose first statement is a JOB
 * statement; each submitted job is kept in the system's spool/ folder as JOBnnnnn.txt,
 * numbered in turn, and its job ID answered.
 */
public class JesJobUtil {

	private static final Pattern JOB_STATEMENT = Pattern.compile("//[A-Z@#$][A-Z0-9@#$]{0,7}\\s+JOB\\b.*", Pattern.DOTALL); //$NON-NLS-1$

	private final ZOSSystemImage systemImage;

	public JesJobUtil(ZOSSystemImage systemImage) {
		this.systemImage = systemImage;
	}

	/**
	 * Submits JCL from an IFile or a member.
	 */
	public String submit(Object resource) throws Exception {
		if (resource instanceof IFile)
			return submit(((IFile) resource).getContents());
		if (resource instanceof ZOSDataSetMember)
			return submit(((ZOSDataSetMember) resource).getContents());
		throw new IOException("Cannot submit " + resource); //$NON-NLS-1$
	}

	/**
	 * Submits JCL in the local default code page.
	 */
	public synchronized String submit(InputStream jcl) throws IOException {
		if (systemImage == null)
			throw new IOException("No system to submit to"); //$NON-NLS-1$
		byte[] bytes = jcl.readAllBytes();
		if (!JOB_STATEMENT.matcher(new String(bytes, Charset.defaultCharset()).stripLeading()).matches())
			throw new IOException("The JCL does not begin with a JOB statement"); //$NON-NLS-1$
		SystemFolder system = systemImage.getSystem();
		File spool = system.spool();
		spool.mkdirs();
		String[] jobs = spool.list();
		String jobID = String.format("JOB%05d", jobs.length + 1); //$NON-NLS-1$
		Files.write(new File(spool, jobID + ".txt").toPath(), bytes); //$NON-NLS-1$
		return jobID;
	}
}
