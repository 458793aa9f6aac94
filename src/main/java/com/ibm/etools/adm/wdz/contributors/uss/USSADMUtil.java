/*
 * Converts USS deployment descriptions between XML and model objects: origination resources,
 * destinations and deployment systems are parsed from an XML string or file into
 * USSADMFileResource, USSADMDestination and USSADMDeploymentSystem objects, and written back out
 * as XML text. Each parse entry point turns its input into the document's root element through
 * getNodeFromString or getNodeFromFile. It then hands that element to the matching FromNode
 * method, which reads attributes by name and splits the location attribute into container and
 * resource parts. Deployment systems are matched by name against the USS systems in the physical
 * system registry, and each registry system is wrapped in a freshly built deployment system whose
 * code page comes from its subsystem. The class holds no mutable state, and all of its members are
 * static.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMUtil;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.dom.CDATASectionImpl;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class USSADMUtil {
	
	/**
	 * Category passed to findSystem when getDeploymentSystemInfoFromNode looks a system up by
	 * name; createUSSADMSystem stores whatever category it is given on each system it builds.
	 */
	public static final String categoryName = "WDZ-USS";  //$NON-NLS-1$
	/**
	 * 
	 * If file is like following:
	 * 
	 * <resource-file  name =" FILE" description="descriptionText" contentType ="RESOURCE"     codePage = "IBM-037"   location="/u/subdi/a" / >
	 */
	public static IADMOrigination getOriginationResourceFromString(String data){
		// Only the root element of the parsed text is read; malformed XML or a null string
		// surfaces as IllegalArgumentException rather than as a null result.
		Node fileResourceInfoNode = getNodeFromString(data);
		return getOriginationResourceFromNode(fileResourceInfoNode);
	}
	/**
	 * 
	 * Attempts to retrieve the file and parse it.  If file is like following:
	 * 
	 * <resource-file  name =" FILE" description="descriptionText" contentType ="RESOURCE"     codePage = "IBM-037"   location="/u/subdi/a" / >
	 */	
	public static IADMOrigination getOriginationResourceFromFile(String fileName){
		Node fileResourceInfoNode = getNodeFromFile(fileName);
		return getOriginationResourceFromNode(fileResourceInfoNode);
	}
	/**
	 * 
	 * Attempts to retrieve the file and parse it.  If file is like following:
	 * 
	 * <resource-file  name =" FILE" description="descriptionText" contentType ="RESOURCE"     codePage = "IBM-037"   location="/u/subdi/a" / >
	 */	
	public static IADMOrigination getOriginationResourceFromFile(File file){
		Node fileResourceInfoNode = getNodeFromFile(file);
		return getOriginationResourceFromNode(fileResourceInfoNode);
	}	
	/**
	 * 
	 * If file is like following:
	 * 
	 * <resource-file name =" IPTSPROC" description="descriptionText" contentType="RESOURCE"   codePage="IBM-037"   location="/c:/mvsproj/iptsproc" / >
	 */
	public static IADMOrigination getOriginationResourceFromNode(Node node){
		// The resource is attached to the origination before any attribute is read, so a node of
		// an unhandled type still yields an origination carrying an empty resource.
		IADMOrigination originationInfo = new ADMOrigination();
		USSADMFileResource fileResourceInfo = new USSADMFileResource(); 
		originationInfo.setResource(fileResourceInfo);
		
		String name = "";
		String description = "";
		String contentType = "";
		String codePage = "";
		String containerName = "";
		String resourceName = "";
		String pathName = ""; 
		
		Element  currentElement = null;
		// An element node falls through from the first case into the second, so both cases share
		// one attribute-reading block; any other node type goes to default and leaves every field
		// at its default.
		int type = node.getNodeType();
		int fileContentType = -1;
		switch (type) {
			case Node.ELEMENT_NODE:{
					currentElement = (Element)node;
			}
			case Node.ENTITY_REFERENCE_NODE: {
		       currentElement = (Element)node;
				//get the name attribute
				name = currentElement.getAttribute("name"); //$NON-NLS-1$
				// DOM getAttribute returns an empty string, not null, for a missing attribute, so
				// each setter below receives an empty string in that case.
				if(name != null)
					fileResourceInfo.setName(name);
				//get the description attribute
				description = currentElement.getAttribute("description"); //$NON-NLS-1$
				if(description != null)
					fileResourceInfo.setDescription(description);
				//get the codePage attribute
				codePage = currentElement.getAttribute("codePage"); //$NON-NLS-1$
				if(codePage != null)
					fileResourceInfo.setCodePage(codePage);
				contentType = currentElement.getAttribute("contentType"); //$NON-NLS-1$
				if(contentType != null)
				{
					// Matched case-insensitively against resourceTypes; an unknown text gives -1,
					// and the content type is then left as the resource already had it.
					fileContentType = getFileContentType(contentType);
					if(fileContentType != -1)
						fileResourceInfo.setContentType(fileContentType);
				}
					
			  //get the location attribute
				pathName = currentElement.getAttribute("location"); //$NON-NLS-1$				
				if(pathName != null)
				{
					// Example: location "/u/subdi/a" yields container "/u/subdi" and resource "a".
					Path filePath = new Path (pathName);
					if (filePath.isValidPath(pathName))
					{
						containerName = filePath.removeLastSegments(1).toString();
						if(containerName != null)
						{						
							fileResourceInfo.setContainerName(containerName);
						}
						// lastSegment is null when the path has no segments, in which case neither
						// the resource name nor the name fallback is set.
						resourceName = filePath.lastSegment();
						if(resourceName != null)
						{						
							fileResourceInfo.setResourceName(resourceName);
							// An explicit name wins; only an empty name is replaced by the last
							// location segment, so name="" with location "/u/subdi/a" gives name
							// "a".
							if(name == null || name.length() == 0)
								fileResourceInfo.setName(resourceName);
						}								
					}						
				}
				break;
			}
			default:{break;}
		}//end of swtich statement

		return originationInfo;	
		
	}// end of method		
	
	/**
	 * Linear, case-insensitive search of resourceTypes: the index of the first match is the
	 * numeric type code, and -1 means no match. A null argument throws NullPointerException.
	 */
	public static int getFileContentType(String contentType){
		int type = -1;
		for (int i = 0; i < IUSSADMFileResource.resourceTypes.length && type == -1; i++)
		{
			if(contentType.equalsIgnoreCase(IUSSADMFileResource.resourceTypes[i]))
				type = i;
		}
		
		return type;
	}
	
	
	/**
	 * Inverse of the lookup above; codes outside 0 to resourceTypes.length-1, including -1, give
	 * null.
	 */
	public static String getFileContentType(int contentType){
		String type = null;
		if (contentType >= 0 && contentType < IUSSADMFileResource.resourceTypes.length)
		{
			type = IUSSADMFileResource.resourceTypes[contentType];
		}
	
		return type;
	}	
	
	
	/**
	 * If file is like following:<destinationInfo  action ="action"  codePage ="codepage"  
	location ="containerName/member"   description ="description" >
	 */
	public static IUSSADMDestination getDestinationInfoFromString(String data){
		Node destinationInfoNode = getNodeFromString(data);
		return getDestinationInfoFromNode(destinationInfoNode);
	}
	
	
	/**
	 * If file is like following:<destinationInfo  action ="action"  codePage ="codepage"  
	location ="containerName/member"   description ="description" >
	 */
	public static IUSSADMDestination getDestinationInfoFromFile(String fileName){
		Node destinationInfoNode = getNodeFromFile(fileName);
		return getDestinationInfoFromNode(destinationInfoNode);
	}	
	
	/**
	 * If file is like following:<destinationInfo  action ="action"  codePage ="codepage"  
	location ="containerName/member"   description ="description" >
	 */
	public static IUSSADMDestination getDestinationInfoFromFile(File file){
		Node destinationInfoNode = getNodeFromFile(file);
		return getDestinationInfoFromNode(destinationInfoNode);
	}		
	
	
	/**
	 * If file is like following:<destinationInfo  action ="action"  codePage ="codepage"  
	location ="containerName/member"   description ="description" >
	 */
	public static IUSSADMDestination getDestinationInfoFromNode(Node node){
		// Unlike the origination parser, no deployment system is set here; only name, description,
		// action, code page and location are read.
		USSADMDestination destinationInfo = new USSADMDestination();
		//deploymentSystem is not being parsed out.
	
		String name = "";
		String description = "";
		String actionName = "";
		String codePage = "";
		String containerName = "";
		String resourceName = "";
		String pathName = ""; 
		
		Element  currentElement = null;
		int type = node.getNodeType();
		int action = -1;
		switch (type) {
			case Node.ELEMENT_NODE:{
					currentElement = (Element)node;
			}
			case Node.ENTITY_REFERENCE_NODE: {
		       currentElement = (Element)node;
				//get the name attribute
				name = currentElement.getAttribute("name"); //$NON-NLS-1$
				if(name != null)
					destinationInfo.setName(name);
				//get the description attribute
				description = currentElement.getAttribute("description"); //$NON-NLS-1$
				if(description != null)
					destinationInfo.setDescription(description);
				//get the action attribute
				actionName = currentElement.getAttribute("action"); //$NON-NLS-1$
				if(actionName != null)
				{
					// The action text is mapped to its index in IUSSADMDestination.actionTexts; an
					// unrecognised text leaves the destination's action unchanged.
					action = getAction(actionName);
					if(action !=-1)
						destinationInfo.setAction(action);
				}
				
				//get the codePage attribute
				codePage = currentElement.getAttribute("codePage"); //$NON-NLS-1$
				if(codePage != null)
					destinationInfo.setCodePage(codePage);
				
			  //get the location attribute
				pathName = currentElement.getAttribute("location"); //$NON-NLS-1$				
				if(pathName != null)
				{
					Path filePath = new Path (pathName);
					if (filePath.isValidPath(pathName))
					{
						containerName = filePath.removeLastSegments(1).toString();
						if(containerName != null)
						{						
							destinationInfo.setContainerName(containerName);
						}
						resourceName = filePath.lastSegment();
						if(resourceName != null)
						{						
							destinationInfo.setResourceName(resourceName);
							// Whenever location has a last segment, it replaces the name read
							// above. A name attribute therefore survives only when location is not
							// a valid path or has no last segment.
							destinationInfo.setName(resourceName);
						}								
					}						
				}
				
				
				break;
			}
			default:{break;}
		}//end of switch statement
		return destinationInfo;	
	}
	
	
	
	
	public static USSADMDeploymentSystem getDeploymentSystemInfoFromString(String data){
		Node systemInfoNode = getNodeFromString(data);
		return getDeploymentSystemInfoFromNode(systemInfoNode);
	}
	
	
	public static USSADMDeploymentSystem getDeploymentSystemInfoFromFile(String fileName){
		Node systemInfoNode = getNodeFromFile(fileName);
		return getDeploymentSystemInfoFromNode(systemInfoNode);
	}
	
	
	public static USSADMDeploymentSystem getDeploymentSystemInfoFromFile(File file){
		Node systemInfoNode = getNodeFromFile(file);
		return getDeploymentSystemInfoFromNode(systemInfoNode);
	}	
	
/*<systemInfo  name ="foo" description="system description"   duplicateResourceAction ="action"  faultAction ="faultaction"  
location ="containerName/member" >*/
	public static USSADMDeploymentSystem getDeploymentSystemInfoFromNode(Node node){
		//Attempt to locate an existing system.
		USSADMDeploymentSystem systemInfo = null;
	
		String actionName = "";
	
		
		Element  currentElement = null;
		// Node types that reach the default case return null here, whereas the other two parsers
		// always return an object.
		int type = node.getNodeType();
		int action = -1;
		switch (type) {
			case Node.ELEMENT_NODE:{
					currentElement = (Element)node;
			}
			case Node.ENTITY_REFERENCE_NODE: {
		       currentElement = (Element)node;
		    	//get the name attribute           
	           String name = currentElement.getAttribute("name"); //$NON-NLS-1$
				if(name != null)
				{
					// findSystem builds a fresh deployment system for every USS system in the
					// registry, calling getSystemCodePage for each, and compares names ignoring
					// case.
					systemInfo = (USSADMDeploymentSystem)findSystem(name, categoryName);
				}	
				
				// With no registry match, a new system is built that carries only the parsed name;
				// no category, system image or code page is set here.
				if(systemInfo == null){
					systemInfo = new USSADMDeploymentSystem();
					systemInfo.setName(name);
				}
				
				//get the description attribute
				String description = currentElement.getAttribute("description"); //$NON-NLS-1$
				if(description != null)
					systemInfo.setDescription(description);
				
				//get the duplicateResourceAction attribute
				actionName = currentElement.getAttribute("duplicateResourceAction"); //$NON-NLS-1$
				if(actionName != null)
				{
					// Both action attributes are looked up in USSADMDeploymentSystem.actionTexts.
					// A -1 for unknown text keeps the current value, which for a registry match is
					// whatever createUSSADMSystem left.
					action = getSystemAction(actionName);
					if(action !=-1)
						systemInfo.setDuplicateResourceAction(action);
				}
				
				//get the faultAction attribute
				actionName = currentElement.getAttribute("faultAction"); //$NON-NLS-1$
				if(actionName != null)
				{
					action = getSystemAction(actionName);
					if(action !=-1)
						systemInfo.setFaultAction(action);
				}
								
				break;
			}
			default:{break;}
		}//end of switch statement
		return systemInfo;	
	}

	
	/**
	 * Every USS system from the registry becomes a new deployment system tagged with the given
	 * category, in registry order; the list is never null and is empty when the registry holds no
	 * USS systems.
	 */
	public static List<IADMDeploymentSystem> getAvailableDeploymentSystems(String categoryName){
		USSSystem[] ussSystems = getAllUSSSubSystems();
		ArrayList<IADMDeploymentSystem> availableTargets = new ArrayList<IADMDeploymentSystem>();
		for (int i = 0; i < ussSystems.length; i++ )
		{
			availableTargets.add(createUSSADMSystem(ussSystems[i], categoryName));
		}
		
		return availableTargets;
	}
	
	private static USSSystem[] getAllUSSSubSystems(){
		
	 	ArrayList<Object> allUSSSystems = new ArrayList<Object>();
	 	// Only USSSystem instances are kept from the registry result; all other entries are
	 	// dropped.
	 	Object[] systems = PhysicalSystemRegistryFactory.getSingleton().getSystems(4);	
	 	for (int i = 0; i < systems.length; i ++ ){
			if (systems[i] instanceof USSSystem)
				allUSSSystems.add(systems[i]);
		}//end of for loop
		return allUSSSystems.toArray(new USSSystem[allUSSSystems.size()]);	
 	}
		
	/**
	 * Returns the first available system whose name equals the given one ignoring case, or null.
	 * The object is newly built on each call, so changes made to it are not seen by later lookups;
	 * a null name throws NullPointerException.
	 */
	public static IADMDeploymentSystem findSystem(String deploymentSystemName, String categoryName){
		USSADMDeploymentSystem deploymentSystem = null;
		USSADMDeploymentSystem currentTarget = null;
		List<IADMDeploymentSystem> availableTargets = getAvailableDeploymentSystems(categoryName);
		if(availableTargets != null){
			for(int i = 0; i < availableTargets.size() && deploymentSystem == null; i++)
			{
				currentTarget = (USSADMDeploymentSystem)availableTargets.get(i);
				if(deploymentSystemName.equalsIgnoreCase(currentTarget.getName()))
					deploymentSystem = currentTarget;
			}
		}
		return deploymentSystem;
	}	
	
	/**
	 * Wraps a registry system: copies its name, keeps the system as the z system image and asks
	 * USSResourcesUtil for the subsystem's code page. The cast requires getSystemImplementation to
	 * return an ISubSystem.
	 */
	public static IADMDeploymentSystem createUSSADMSystem(USSSystem system, String categoryName){
		USSADMDeploymentSystem deploymentSystem = new USSADMDeploymentSystem();
		deploymentSystem.setDeploymentSystemCategoryName(categoryName);
		
		
		deploymentSystem.setName(system.getName());
		
		deploymentSystem.setZSystemImage(system);
		//Get the SubSystem to query the machine;
		ISubSystem subSys =(ISubSystem) system.getSystemImplementation();
		USSResourcesUtil resourcesUtil = new USSResourcesUtil ();
		resourcesUtil.setDeploymentSystem(deploymentSystem);
		
		String codePage = resourcesUtil.getSystemCodePage(subSys);
		deploymentSystem.setCodePage(codePage);
		
		return deploymentSystem;
	}	
	
	
	/**
	 * Falls back to a bare system built from the category and given the requested name when the
	 * registry has no match, so the result is never null.
	 */
	public static IADMDeploymentSystem getDefaultSystem(String systemName,String categoryName){
		USSADMDeploymentSystem system =(USSADMDeploymentSystem) findSystem(systemName, categoryName);
		
		if(system ==null){
			system = new USSADMDeploymentSystem(categoryName);
			system.setName(systemName);
		}
		return system;
	}
	
	
	/**
	 * Same first-match, case-insensitive index lookup as getFileContentType, but over
	 * IUSSADMDestination.actionTexts; returns -1 when nothing matches.
	 */
	public static int getAction(String actionName){
		int action = -1;
		for (int i = 0; i < IUSSADMDestination.actionTexts.length && action == -1; i++)
		{
			if(actionName.equalsIgnoreCase(IUSSADMDestination.actionTexts[i]))
				action = i;
		}
		return action;
	}
	
	
	public static String getAction(int action){
		String actionName = null;
		if (action >= 0 && action < IUSSADMDestination.actionTexts.length)
		{
			actionName = IUSSADMDestination.actionTexts[action];
		}
		
		return actionName;
	}
	
	
	/**
	 * Looks up the deployment system's own actionTexts table, which serves both
	 * duplicateResourceAction and faultAction.
	 */
	public static int getSystemAction(String actionName){
		int action = -1;
		for (int i = 0; i < USSADMDeploymentSystem.actionTexts.length && action == -1; i++)
		{
			if(actionName.equalsIgnoreCase(USSADMDeploymentSystem.actionTexts[i]))
				action = i;
		}
		return action;
	}
	
	
	public static String getSystemAction(int action){
		String actionName = null;
		if (action >= 0 && action < USSADMDeploymentSystem.actionTexts.length)
		{
			actionName = USSADMDeploymentSystem.actionTexts[action];
		}
		
		return actionName;
	}	

	/**
	 * Scans only direct children, matching node names exactly and case-sensitively. It returns
	 * null rather than an empty list when nothing matches, so callers must check for null.
	 */
	public static ArrayList<Node> lookupAllChildNodes(Node node, String name)
	{
		ArrayList<Node> childNodes = null;
		for (Node child = node.getFirstChild();
		   child != null;
		   child = child.getNextSibling()) 
		{
			if (child.getNodeName().equals(name)) {
				if (childNodes == null)
					childNodes = new ArrayList<Node>();
			  	childNodes.add(child);
			} // end of if
		} // end of for look	
		return childNodes;
	} // end of method		
	
	/**
	 * The loop breaks on the first direct child with the name; if none matches, the loop runs off
	 * the end and child is null.
	 */
	public static Node lookupChildNode(Node node, String name)
	{
		Node child;
		for (child = node.getFirstChild();
		   child != null;
		   child = child.getNextSibling()) 
		{
			if (child.getNodeName().equals(name))
			    break;
		} // end of for look	
		return child;
	} // end of method
	
	/**
	 * getAttributes is null for nodes that are not elements, which gives null here; otherwise the
	 * first attribute with exactly that name is returned.
	 */
	public static Attr lookupAttribute(Node node, String name)
	{
		Attr attribute = null;
		NamedNodeMap attrs =  node.getAttributes();
		if (attrs != null)
		{
			int len = attrs.getLength();
			for (int i = 0; i < len && attribute == null; i++) {
				Attr attr = (Attr)attrs.item(i);
				if (attr.getNodeName().equals(name)) {
					attribute = attr;
				} // end of if
			} // end of for lop		
		} // end of if attrs == null
	    return attribute;
	}	
	
	/**
	 * rootNode and every child whose name matches must be Elements, or the casts throw
	 * ClassCastException. The loop has no break, so with several matches the last one's attribute
	 * wins. A match lacking the attribute gives an empty string, and no match gives null.
	 */
	public static String lookupAttributeValue(Node rootNode, String nodeName, String attrName )
	{
		   String attrValue = null;
			int items = 0;
			int i = 0;
			NodeList childNodes = ((Element)rootNode).getChildNodes();
			if (childNodes != null) 
			{
				items = childNodes.getLength();
				for (i = 0; i < items; i++) {
				  Node child = childNodes.item(i);
				  if (child.getNodeName().equals(nodeName)) {
						attrValue = ((Element)child).getAttribute(attrName);
				  } // end if
				} // end of for loop
			  return attrValue;
			} // end of if
			return attrValue;
	}
	
	
	
    /**
     * Returns the data of the first CDATA child only, or an empty string when there is none; text
     * nodes are ignored. The cast requires the DOM to have been built by Xerces.
     */
    public static String getCDataFromNode(Node node) {
        String cData = ""; //$NON-NLS-1$
        // Find the first CDATA node.
        Node child=null;
        for ( child = node.getFirstChild();
              child != null;
              child = child.getNextSibling()
           ) {
          if (child.getNodeType() == Node.CDATA_SECTION_NODE)
            break;
        } // end of for loop
        if (child != null) {
          CDATASectionImpl cDataSection = (CDATASectionImpl)child;
          String value = cDataSection.getData();
          if (value != null) cData = value;
        }
        
        return cData;
      }
    
    
    /**
     * Parses the whole string and returns the document's root element. External general and
     * parameter entities and external DTD loading are switched off before the builder is created.
     * Any failure, whether a null string, a feature the parser lacks or malformed XML, is rethrown
     * wrapped in IllegalArgumentException.
     */
    public static Node getNodeFromString(String data){	
    	Document doc = null;
    	Node rootDoc = null;
    	try{
    		StringReader strReader = new StringReader(data);
    		InputSource inSource = new InputSource();
    		inSource.setCharacterStream(strReader);
    		
    		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    		// Do not resolve external entities or DTDs
    		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
    		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
    		docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
       
    		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
          
    		doc = docBuilder.parse(inSource);
          
    		rootDoc = doc.getDocumentElement();		

    		
    	}catch(Exception e){
    		throw new IllegalArgumentException(e);
    	}
    	
    	return rootDoc;
    }
    
    /**
     * A relative name resolves against the process working directory, as java.io.File does.
     */
    public static Node getNodeFromFile(String fileName){
    	return getNodeFromFile(new File(fileName));
    }
    
    /**
     * Uses the same parser settings as getNodeFromString but reads the file directly; a missing or
     * unreadable file also becomes IllegalArgumentException.
     */
    public static Node getNodeFromFile(File file){
    	Node rootDoc = null;
    	Document doc = null;
    	try{
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities or DTDs
            docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
          
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
  		
            doc = docBuilder.parse(file);
            
            rootDoc = doc.getDocumentElement();			
       }catch (Exception e) {  
	       throw new IllegalArgumentException(e);  
	    } // Error handling ends  
    	
    	return rootDoc;
    }
    
    
    /**
     * Writes the element and attributes that getDestinationInfoFromNode reads back; no name
     * attribute is written, because the parser derives the name from location.
     */
    public static String getDestinationAsXML(USSADMDestination destination){
        StringBuffer xmlDestination = new StringBuffer( "<destinationInfo ");
        xmlDestination.append("\n action = \"");
        // The action text comes from the fixed actionTexts table and, unlike the other values, is
        // not passed through escapeAttribute.
        xmlDestination.append(getAction(destination.getAction())+"\"");
        xmlDestination.append("\n codePage = \"");
        xmlDestination.append(MVSADMUtil.escapeAttribute(destination.getCodePage())+"\"");
        
        // The destination's location must be a USSADMLocation, or the cast throws
        // ClassCastException.
        USSADMLocation location = (USSADMLocation)destination.getLocation();        
        String containerName = location.getContainerName();
	  	String resourceName = location.getResourceName();
	  	Path filePath = new Path (containerName);
	  	// A blank resource name leaves the location as the container alone; otherwise the resource
	  	// is appended as a segment, so "/u/subdi" plus "a" gives "/u/subdi/a".
	  	if (resourceName != null && !resourceName.trim().equals(""))
	  		filePath = (Path)filePath.append(resourceName);

	  	xmlDestination.append("\n location = \"");
        xmlDestination.append(MVSADMUtil.escapeAttribute(filePath.toString())+"\"");
        if(destination.getDescription() != null){
        	xmlDestination.append("\n description = \"");
            xmlDestination.append(MVSADMUtil.escapeAttribute(destination.getDescription())+"\"");
        }
        xmlDestination.append(">\n");
        xmlDestination.append("</destinationInfo>");
        return xmlDestination.toString();
    }
    
    
    /**
     * Produces the four attributes getDeploymentSystemInfoFromNode reads. Unlike the other
     * writers, it writes description without a null check and writes no location.
     */
    public static String getDeploymentSystemAsXML(USSADMDeploymentSystem deploymentSystem){
         StringBuffer xmlSystem = new StringBuffer( "<systemInfo ");
         xmlSystem.append("\n name = \"");
         xmlSystem.append(MVSADMUtil.escapeAttribute(deploymentSystem.getName())+"\"");
         xmlSystem.append("\n description = \"");
         xmlSystem.append(MVSADMUtil.escapeAttribute(deploymentSystem.getDescription())+"\"");
        
         xmlSystem.append("\n duplicateResourceAction = \"");
         xmlSystem.append(getSystemAction(deploymentSystem.getDuplicateResourceAction())+"\"");
 	     xmlSystem.append("\n faultAction = \"");
 	     xmlSystem.append(getSystemAction(deploymentSystem.getFaultAction())+"\"");
 	     xmlSystem.append(">\n");
 	     xmlSystem.append("</systemInfo>");
 	     return xmlSystem.toString();
        }        
    
    
     
    
    /**
     * Dispatches on the runtime type, and any other object gives an empty stream. getBytes encodes
     * with the platform default charset.
     */
    public static InputStream getResourceAsXML(Object resource){
    	String xmlResource = "";
    	if(resource instanceof USSADMDestination){
    		USSADMDestination destination = (USSADMDestination)resource;
    		xmlResource = getDestinationAsXML(destination);
    	}else if(resource instanceof USSADMFileResource){
    		xmlResource =getUSSADMFileResourceAsXML((USSADMFileResource)resource);
    	}else if(resource instanceof USSADMDeploymentSystem){
    		xmlResource =getDeploymentSystemAsXML((USSADMDeploymentSystem)resource);
    	}
    	
		
		return new ByteArrayInputStream(xmlResource.getBytes());
    }
    
    
    
    /**
     * The root element is named resource; getOriginationResourceFromNode never checks the element
     * name, so this output still parses back. Name is written only when non-blank, and description
     * and code page only when non-null; content type and location are always written.
     */
    public static String getUSSADMFileResourceAsXML(USSADMFileResource file){
       StringBuffer xmlResource = new StringBuffer("<resource ");
       if(file.getName() != null && !file.getName().trim().equals("")){
    	   xmlResource.append("\n name = \"");
	       xmlResource.append(MVSADMUtil.escapeAttribute(file.getName())+"\"");
       }
       xmlResource.append("\n contentType = \"");
       
       xmlResource.append(getFileContentType(file.getContentType())+"\"");
       if(file.getDescription() != null){
    	   xmlResource.append("\n description = \"");
    	   xmlResource.append(MVSADMUtil.escapeAttribute(file.getDescription())+"\"");
       }
       if(file.getCodePage() != null){
    	   xmlResource.append("\n codePage = \"");
    	   xmlResource.append(MVSADMUtil.escapeAttribute(file.getCodePage())+"\"");
       }
       String containerName = file.getContainerName();
	  	String resourceName = file.getResourceName();
	  	// Joins container and resource the same way as getDestinationAsXML.
	  	Path filePath = new Path (containerName);
	  	if (resourceName != null && !resourceName.trim().equals(""))
	  		filePath = (Path)filePath.append(resourceName);       
       xmlResource.append("\n location = \"");
       xmlResource.append(MVSADMUtil.escapeAttribute(filePath.toString())+"\"");

       xmlResource.append(">");
       xmlResource.append("\n");
       xmlResource.append("</resource>");
       return xmlResource.toString();    
    }    
    
}
