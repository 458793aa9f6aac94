package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's file resource: its contents (a stream, a File, a String,
 * an IFile or an IPath), code page and content type, as set.
 */
public class ADMFileResource extends ADMResource implements IADMFileResource {

	private static final long serialVersionUID = 1L;
	private transient Object contents;
	private String codePage;
	private int contentType;

	public ADMFileResource() {
		super();
	}

	public ADMFileResource(String name) {
		super(name);
	}

	public Object getContents() {
		return contents;
	}

	public void setContents(Object contents) {
		this.contents = contents;
	}

	public Object getFile() {
		return null;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * @return the kind of resource, as shown to the user
	 */
	public String getContentsType() {
		return "File"; //$NON-NLS-1$
	}
}
