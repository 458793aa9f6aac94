package com.ibm.etools.adm.wdz.contributors.mvs;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;

/**
 * A one-column grid holding a single ContainerCheckedTreeViewer, so checking a parent node also
 * checks its children. Providers, listeners, menu and input are all optional.
 */
public class MVSADMComposite extends Composite {

	private IContentProvider contentProvider = null;
	private IBaseLabelProvider labelProvider = null;
	private MenuManager menuManager = null;
	private Object input = null;
	
	
	private ContainerCheckedTreeViewer viewer = null;													

	/**
	 * Custom Composite.
	 * @param parent The parent composite
	 * @param style The style to apply
	 */
	public MVSADMComposite(Composite parent, int style) {
		// Everything optional is null here, so the viewer starts with no providers, listeners,
		// menu or input.
		this(parent, style, null, null, null, null, null, null);
	}
	
	/**
	 * Custom Composite.
	 * @param parent The parent composite
	 * @param style The style to apply
	 * @param contentProvider The content provider of the composite's input
	 */
	public MVSADMComposite(Composite parent, int style, IContentProvider contentProvider, IBaseLabelProvider labelProvider, ISelectionChangedListener selectionChangedListener, ICheckStateListener checkedStateListener) {
		this(parent, style, contentProvider, labelProvider, selectionChangedListener, checkedStateListener, null, null);
	}
	
	/**
	 * Custom Composite.
	 * @param parent The parent composite
	 * @param style The style to apply
	 * @param contentProvider The content provider of the composite's input
	 * @param input The Input at which the composite's content provider will operate on
	 */
	public MVSADMComposite(Composite parent, int style, IContentProvider contentProvider, IBaseLabelProvider labelProvider, ISelectionChangedListener selectionChangedListener, ICheckStateListener checkedStateListener, Object input) {
		this(parent, style, contentProvider, labelProvider, selectionChangedListener, checkedStateListener, null, input);
	}
	
	/**
	 * Custom Composite.
	 * @param parent The parent composite
	 * @param style The style to apply
	 * @param contentProvider The content provider of the composite's input
	 * @param input The Input at which the composite's content provider will operate on
	 */
	public MVSADMComposite(Composite parent, int style, IContentProvider contentProvider, IBaseLabelProvider labelProvider, ISelectionChangedListener selectionChangedListener, ICheckStateListener checkStateListener, MenuManager menuManager, Object input) {
		// The fields are assigned before initialize() because it reads them to configure the
		// viewer.
		super(parent, style);
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;
		this.menuManager = menuManager;
		this.input = input;
		initialize(selectionChangedListener, checkStateListener);
	}
	
	private void initialize(ISelectionChangedListener selectionChangedListener, ICheckStateListener checkStateListener) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 2;
		layout.marginHeight = 2;
		setLayout(layout);
		
		viewer = new ContainerCheckedTreeViewer(this, SWT.BORDER);		
		if(selectionChangedListener != null) {
			viewer.addSelectionChangedListener(selectionChangedListener);
		}
		
		if(checkStateListener != null) {
			viewer.addCheckStateListener(checkStateListener);
		}		
	
		if(contentProvider != null) {
			viewer.setContentProvider(contentProvider);
		}
		
		if(labelProvider != null) {
			viewer.setLabelProvider(labelProvider);
		}
		
		Tree tree = viewer.getTree();		
		GridData gd= new GridData(GridData.FILL_BOTH);
		// The small hints keep the tree's preferred size from dictating the parent's layout.
		// FILL_BOTH then stretches it to the space it is given.
		gd.heightHint= 20;
		gd.widthHint = 30;
		tree.setLayoutData(gd);		
		tree.setFont(getFont());			

		if(menuManager != null) {
			Menu menu = menuManager.createContextMenu(tree);		
			tree.setMenu(menu);
		}
		// Input is set last, once the providers and menu are attached, so the content provider is
		// already configured when it first sees the input. A null input is passed through as is.
		viewer.setInput(input);
	}
	
	
	/**
	 * @return Returns the contentProvider.
	 */
	public IContentProvider getContentProvider() {
		return contentProvider;
	}
	/**
	 * @param contentProvider The contentProvider to set.
	 */
	public void setContentProvider(IContentProvider contentProvider) {
		// Only the field changes; the viewer keeps the provider it got at construction. Use
		// getViewer() to change it on the live tree.
		this.contentProvider = contentProvider;
	}
	/**
	 * @return Returns the input.
	 */
	public Object getInput() {
		return input;
	}
	/**
	 * @param input The input to set.
	 */
	public void setInput(Object input) {
		this.input = input;
		// The field and the viewer are updated together, so getInput() matches what the tree
		// shows.
		viewer.setInput(input);
	}
	/**
	 * @return Returns the labelProvider.
	 */
	public IBaseLabelProvider getLabelProvider() {
		return labelProvider;
	}	
	/**
	 * @param labelProvider The labelProvider to set.
	 */
	public void setLabelProvider(IBaseLabelProvider labelProvider) {
		// Only the field changes; the viewer keeps the label provider it got at construction.
		this.labelProvider = labelProvider;
	}		
	
	/**
	 * @return Returns the menuManager
	 */
	public MenuManager getMenuManager() {
		return menuManager;
	}
	
	/**
	 * @param menuManager The menuManager to set.
	 */
	public void setMenuManager(MenuManager menuManager) {
		// Only the field changes; a context menu already on the tree stays as it is.
		this.menuManager = menuManager;
	}	
	
	public void addSelectionChangedListener(ISelectionChangedListener selectionChangedListener) {
		// The listener goes to whatever viewer is current, including one set through setViewer().
		viewer.addSelectionChangedListener(selectionChangedListener);
	}
	
	public void addCheckStateListener(ICheckStateListener checkStateListener) {
		viewer.addCheckStateListener(checkStateListener);
	}	

	public ContainerCheckedTreeViewer getViewer() {
		return viewer;
	}
	
	public void setViewer(ContainerCheckedTreeViewer viewer) {
		this.viewer = viewer;
	}
	
}
