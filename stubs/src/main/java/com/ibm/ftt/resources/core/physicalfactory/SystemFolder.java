package com.ibm.ftt.resources.core.physicalfactory;

import com.ibm.etools.zseries.util.IzOSSystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.internal.core.filters.SystemFilter;

/**
 * Stand-in for a z/OS system reached through RSE: a folder on this machine, never the network.
 * <p>
 * The setting adm.zos.systems (a Java system property, else the environment variable
 * ADM_ZOS_SYSTEMS) names a folder with one sub-folder per connection, named as the system:
 * <ul>
 * <li>system.properties: codePage (IBM-037 if not given), connected (true if not given), and
 * the filters, as mvs.filter.NAME or uss.filter.NAME, each a list of filter strings split by ';'</li>
 * <li>mvs/DATA.SET.NAME/: a partitioned data set; each file in it a member, in the system's code page</li>
 * <li>uss/: the root of the system's z/OS UNIX tree</li>
 * <li>spool/: the jobs submitted to the system's JES, numbered in turn</li>
 * </ul>
 */
public class SystemFolder implements IzOSSystem {

	public static final String SETTING = "adm.zos.systems"; //$NON-NLS-1$

	private final File folder;
	private final Properties settings = new Properties();

	private SystemFolder(File folder) {
		this.folder = folder;
		File settingsFile = new File(folder, "system.properties"); //$NON-NLS-1$
		if (settingsFile.isFile()) {
			try (FileInputStream in = new FileInputStream(settingsFile)) {
				settings.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * @return the stand-in systems, in the order of their names
	 */
	public static List<SystemFolder> all() {
		List<SystemFolder> systems = new ArrayList<SystemFolder>();
		for (File folder : folders(root()))
			systems.add(new SystemFolder(folder));
		return systems;
	}

	/**
	 * @return the stand-in system of that name (in any case), or null
	 */
	public static SystemFolder find(String name) {
		for (File folder : folders(root()))
			if (folder.getName().equalsIgnoreCase(name))
				return new SystemFolder(folder);
		return null;
	}

	private static File root() {
		String root = System.getProperty(SETTING, System.getenv("ADM_ZOS_SYSTEMS")); //$NON-NLS-1$
		return root == null ? null : new File(root);
	}

	/**
	 * @return the sub-folders of a folder, in the order of their names (none if it is not there)
	 */
	public static File[] folders(File parent) {
		File[] folders = parent == null ? null : parent.listFiles(File::isDirectory);
		if (folders == null)
			return new File[0];
		Arrays.sort(folders);
		return folders;
	}

	public String getName() {
		return folder.getName();
	}

	public boolean isConnected() {
		return Boolean.parseBoolean(settings.getProperty("connected", "true")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getCodePage() {
		return settings.getProperty("codePage", "IBM-037"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getDefaultEncoding(boolean fromRemote) {
		return getCodePage();
	}

	/**
	 * @param kind mvs or uss
	 * @return the filters of that kind, in the order of their names
	 */
	public List<ISystemFilter> getFilters(String kind) {
		String prefix = kind + ".filter."; //$NON-NLS-1$
		List<ISystemFilter> filters = new ArrayList<ISystemFilter>();
		for (String key : new TreeSet<String>(settings.stringPropertyNames()))
			if (key.startsWith(prefix))
				filters.add(new SystemFilter(key.substring(prefix.length()), settings.getProperty(key).trim().split("\\s*;\\s*"))); //$NON-NLS-1$
		return filters;
	}

	public File mvs(String dataSetName) {
		return new File(folder, "mvs/" + dataSetName.toUpperCase()); //$NON-NLS-1$
	}

	public File uss(String path) {
		return new File(folder, "uss/" + path); //$NON-NLS-1$
	}

	public File spool() {
		return new File(folder, "spool"); //$NON-NLS-1$
	}

	/**
	 * Text written with a local encoding is stored in the system's code page; written with none,
	 * or a blank one, the bytes are kept as they are.
	 */
	public byte[] toHost(byte[] bytes, String localEncoding) throws UnsupportedEncodingException {
		if (localEncoding == null || localEncoding.trim().length() == 0)
			return bytes;
		return new String(bytes, localEncoding).getBytes(getCodePage());
	}

	/**
	 * Text is read back converted from the system's code page to the local default one.
	 */
	public byte[] toLocal(byte[] bytes) throws UnsupportedEncodingException {
		return new String(bytes, getCodePage()).getBytes(Charset.defaultCharset());
	}

	/**
	 * No Eclipse workspace runs outside the workbench: a local copy is handed back as an IFile
	 * that serves only getContents and getName.
	 */
	public static IFile localCopy(String name, byte[] bytes) throws IOException {
		File copy = File.createTempFile("adm-", "-" + name); //$NON-NLS-1$ //$NON-NLS-2$
		copy.deleteOnExit();
		Files.write(copy.toPath(), bytes);
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "getContents": //$NON-NLS-1$
							return new ByteArrayInputStream(Files.readAllBytes(copy.toPath()));
						case "getName": //$NON-NLS-1$
							return name;
						case "toString": //$NON-NLS-1$
							return copy.toString();
						case "hashCode": //$NON-NLS-1$
							return System.identityHashCode(proxy);
						case "equals": //$NON-NLS-1$
							return proxy == args[0];
						default:
							throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/**
	 * Matches a name against a filter pattern: ** stands for any characters, * for any run of
	 * the given characters and ? or % for one of them.
	 */
	public static boolean matches(String pattern, String name, String oneCharacter) {
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (pattern.startsWith("**", i)) { //$NON-NLS-1$
				regex.append(".*"); //$NON-NLS-1$
				i++;
			} else if (c == '*')
				regex.append(oneCharacter).append('*');
			else if (c == '?' || c == '%')
				regex.append(oneCharacter);
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.matches(regex.toString(), name);
	}
}
