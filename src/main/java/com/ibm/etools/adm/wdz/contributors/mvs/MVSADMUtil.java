package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMFileResource;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.util.ADMUtil;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.resources.zos.mapping.IMVSFileMappingRoot;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.dom.CDATASectionImpl;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility for mapping XML tags and native objects 
 */

public class MVSADMUtil 
{
	/**
	 * This is the category used when getDeploymentSystemInfoFromNode looks up a system by name.
	 */
	public final static String categoryName = "WDZ-MVS" ; //$NON-NLS-1$

	/**
	 * Convert resource information in string buffer format to a ADM resource object 
	 *@param String object
	 *@return IADMOrigination object
	 */
	static public IADMOrigination getOriginationResourceFromString(String data)
	{
		Node fileResourceInfoNode = getNodeFromString(data);

         return getOriginationResourceFromNode(fileResourceInfoNode);
	}
	
	/**
	 * Convert resource information in a file to a ADM resource object 
	 *@param String object
	 *@return IADMOrigination object
	 */
	static public IADMOrigination getOriginationResourceFromFile (String fileName)
	{	
		Node fileResourceInfoNode = getNodeFromFile(fileName) ;

        return getOriginationResourceFromNode(fileResourceInfoNode);
	}
	
	/**
	 * Convert resource information in a readable XML file(File object) to a ADM resource object 
	 *@param File object
	 *@return IADMOrigination object
	 */
	static public IADMOrigination getOriginationResourceFromFile (File file)
	{
		Node fileResourceInfoNode = getNodeFromFile(file) ;

        return getOriginationResourceFromNode(fileResourceInfoNode);
	}
	
	/**
	 * Convert resource information in a node format to a ADM resource object 
	 *@param Node object
	 *@return IADMOrigination object
	 */
	static public IADMOrigination getOriginationResourceFromNode(Node node)
	{
		   IADMOrigination originationInfo = new ADMOrigination() ; 
		   
           String name = ""	; //$NON-NLS-1$
		   String contentType = ""	; //$NON-NLS-1$
		   String codePage = ""	; //$NON-NLS-1$
		   String member = ""	; //$NON-NLS-1$
		   String dataset	 = ""	; //$NON-NLS-1$
		   String description = ""	; //$NON-NLS-1$
		   
           
		   Element currentElement = null;
		   int type = node.getNodeType();
		   int fileContentType = -1; 
		   
		   switch (type) 
		   {		     
		    // No break here: an element node falls into the shared attribute reading below. Any
		    // other node type leaves every field at its empty default and returns a data set
		    // resource with an empty name.
		    case Node.ELEMENT_NODE: 
			currentElement = (Element)node;  
		    
		    case Node.ENTITY_REFERENCE_NODE:
		    	
			currentElement = (Element)node;

			name = currentElement.getAttribute("name") ; //$NON-NLS-1$
			if ( name == null )
			    name = "" ; //$NON-NLS-1$
			codePage = currentElement.getAttribute("codePage") ; //$NON-NLS-1$
			contentType = currentElement.getAttribute("contentType") ; //$NON-NLS-1$
			if ( contentType != null )
			{
				fileContentType = getFileContentType(contentType);
				 			
			}
			
			dataset = currentElement.getAttribute("dataset") ; //$NON-NLS-1$
			member = currentElement.getAttribute("member") ; //$NON-NLS-1$
			description = currentElement.getAttribute("description") ; //$NON-NLS-1$
			if ( description == null )
				description = "" ; //$NON-NLS-1$

			break ;			
		   }	
		   
		   // DOM getAttribute returns an empty string, not null, for a missing attribute, so a
		   // missing or an empty member attribute both select the data set branch.
		   if (member == null || member.length() == 0 )
		   {
				   // The code page is always passed on, even when empty, because getAttribute
				   // never yields null here.
				   MVSADMDataset datasetInfo = new MVSADMDataset(dataset);
									
					if ( codePage != null )
					{
						datasetInfo.setCodePage(codePage);
					}
					
					if (fileContentType != -1)
						datasetInfo.setContentType(fileContentType);
					
					// the data set's name stays, unless the XML names the resource
					if ( name.length() > 0 )
						datasetInfo.setName(name);
					datasetInfo.setDescription(description) ;
											
			  originationInfo.setResource(datasetInfo);
		   }
		   else
		   {
				// The member branch ignores the name attribute. The description is always set and
				// is empty when the attribute is missing.
				MVSADMMember memberInfo = new MVSADMMember(member);
				
				if ( dataset != null )
				{
				  memberInfo.setPdsName(dataset);
				}

				if ( codePage != null )
				{
				  memberInfo.setCodePage(codePage);
				}
				memberInfo.setDescription(description) ;
				
				if (fileContentType != -1)
					memberInfo.setContentType(fileContentType);

				originationInfo.setResource(memberInfo);
			}

		   return originationInfo;
	} 


	/**
	 * Get the constant value of the resource content type given its name
	 *@param String object
	 *@return int resource content type
	 */
	static public int getFileContentType(String contentType) 
	{
		int type = -1 ;
		int iCount = 0;
		// Returns the index of the first entry equal ignoring case, or -1. Example: a name
		// matching the third entry of resourceTypes gives 2. A null name throws once the table is
		// non-empty.
		while ( iCount < IADMFileResource.resourceTypes.length && type == -1 )
		{
			if ( contentType.equalsIgnoreCase(IADMFileResource.resourceTypes[iCount]) )
				type = iCount;
			iCount++;
		}
		return type;
	}
	
	/**
	 * Get the name of the resource content type given its constant value
	 *@param int object
	 *@return String resource content type
	 */
	static public String getFileContentType(int contentType) 
	{
			String type = null ;
		// Values outside the table, including -1 for unknown, give null.
		if ( contentType >= 0 && contentType < IADMFileResource.resourceTypes.length )
			type = IADMFileResource.resourceTypes[contentType] ;

		return type ;
	}

	
	/**
	 * Convert destination information in string buffer format to a IMVSADMDestination object 
	 *@param String object
	 *@return IMVSADMDestination object
	 */
	static public IMVSADMDestination getDestinationInfoFromString (String data)
	{
		Node destinationInfoNode = getNodeFromString(data);
		return getDestinationInfoFromNode(destinationInfoNode);
	}
	
	/**
	 * Convert destination information in a readable XML file to IMVSADMDestination object 
	 *@param String object
	 *@return IMVSADMDestination object
	 */
	static public IMVSADMDestination getDestinationInfoFromFile (String fileName)
	{
		Node destinationInfoNode = getNodeFromFile(fileName);

         return getDestinationInfoFromNode(destinationInfoNode);
	}
	
	/**
	 * Convert destination information in a readable XML file(File object) to IMVSADMDestination object 
	 *@param File object
	 *@return IMVSADMDestination object
	 */
	static public IMVSADMDestination getDestinationInfoFromFile (File file)
	{
		Node destinationInfoNode = getNodeFromFile(file);

         return getDestinationInfoFromNode(destinationInfoNode);
	}
	
	/**
	 * Convert destination information in document object(DOM) to IMVSADMDestination object 
	 *@param Node object
	 *@return IMVSADMDestination object
	 */
	static public IMVSADMDestination getDestinationInfoFromNode(Node node)
	{
		MVSADMDestination destinationInfo = new MVSADMDestination();

		String name = "" ; //$NON-NLS-1$
		String description = "" ; //$NON-NLS-1$
		String actionName = "" ; //$NON-NLS-1$
		String codePage = "" ; //$NON-NLS-1$
		String dataset = "" ; //$NON-NLS-1$
		String member = "" ; //$NON-NLS-1$
		
		Element currentElement = null;
		int type = node.getNodeType();

		int action = -1;
		
		switch (type) 
		{
		                     
		 // No break here: an element node falls into the attribute reading below. Other node types
		 // return a destination with only its defaults.
		 case Node.ELEMENT_NODE:
			 
		   currentElement = (Element)node;
		   
		 case Node.ENTITY_REFERENCE_NODE:
			 
		   currentElement = (Element)node;
		   actionName = currentElement.getAttribute("action");	//$NON-NLS-1$

			if ( actionName != null )
			{
				action = getAction(actionName);
				if ( action != -1 )
				{
					// An unknown or missing action name leaves the destination's default action.
					destinationInfo.setAction(action);
				}
			}
			
		   description = currentElement.getAttribute("description");    //$NON-NLS-1$
			if ( description != null )
			{
				destinationInfo.setDescription(description) ;
			}
			
			codePage = currentElement.getAttribute("codePage"); //$NON-NLS-1$
			if ( codePage != null )
			{
				destinationInfo.setCodePage(codePage) ;				
			}
			
			// Need to get either dataset or member
			dataset = currentElement.getAttribute("dataset");
			member = currentElement.getAttribute("member");
			
			if ( dataset != null )
				destinationInfo.setDatasetName(dataset);
			if ( member != null )
			{
				destinationInfo.setMemberName(member);
				if ( name == null || name.length() == 0 )
				{
					// If no name is specified in the XML defaulting the name to the member
					destinationInfo.setName(member);	
				}
			}
			
			break ; 
		}


		return destinationInfo;	
	} 

	
	/**
	 * Convert deployment system information in string buffer format to a MVSADMDeploymentSystem object 
	 *@param String object
	 *@return MVSADMDeploymentSystem object
	 */
	static public MVSADMDeploymentSystem getDeploymentSystemInfoFromString (String data)
	{
		Node systemInfoNode = getNodeFromString(data);
		return getDeploymentSystemInfoFromNode(systemInfoNode);
	}
	
	/**
	 * Convert deployment system information in a readable XML file to MVSADMDeploymentSystem object 
	 *@param String object
	 *@return MVSADMDeploymentSystem object
	 */
	static public MVSADMDeploymentSystem getDeploymentSystemInfoFromFile (String fileName)
	{
		Node systemInfoNode = getNodeFromFile(fileName);

         return getDeploymentSystemInfoFromNode(systemInfoNode);
	}
	
	/**
	 * Convert deployment system information in a readable XML file(File object) to MVSADMDeploymentSystem object 
	 *@param File object
	 *@return MVSADMDeploymentSystem object
	 */
	static public MVSADMDeploymentSystem getDeploymentSystemInfoFromFile (File file)
	{
		Node systemInfoNode = getNodeFromFile(file);

         return getDeploymentSystemInfoFromNode(systemInfoNode);
	}
	
	/**
	 * Convert deployment system information in document object(DOM) to MVSADMDeploymentSystem object 
	 *@param Node object
	 *@return MVSADMDeploymentSystem object
	 */
	static public MVSADMDeploymentSystem getDeploymentSystemInfoFromNode(Node node)
	{
		MVSADMDeploymentSystem systemInfo = null;
		
		String actionName = "" ; //$NON-NLS-1$
		
		Element currentElement = null;

		int type = node.getNodeType();

		int sysAction = -1;	   
		
		switch (type) 
		{
		                     
		 // No break here: an element node falls into the attribute reading below. Other node types
		 // return null.
		 case Node.ELEMENT_NODE:
			 
		   currentElement = (Element)node;
		   
		 case Node.ENTITY_REFERENCE_NODE:
			 
		   currentElement = (Element)node;		   
		   String name = currentElement.getAttribute("name"); //$NON-NLS-1$
		   
			if (name != null )
			{
				// findSystem builds new system objects from the registry on every call, so the
				// description and actions set below change only the returned object.
				systemInfo = (MVSADMDeploymentSystem)findSystem( name, MVSADMUtil.categoryName );
			}
		
			if ( systemInfo == null )
			{
				systemInfo = new MVSADMDeploymentSystem();
				systemInfo.setName(name)	 ;	
			}
			
			String description = currentElement.getAttribute("description"); //$NON-NLS-1$
			if ( description != null )
			{
				systemInfo.setDescription(description) ;
			}
			
			// Both system actions use the MVSADMDeploymentSystem.actionTexts table. An unknown or
			// missing name keeps the value the found or new system already has.
			actionName = currentElement.getAttribute("duplicateResourceAction"); //$NON-NLS-1$
			if ( actionName != null )
			{
				sysAction = getSystemAction(actionName);
				if ( sysAction != -1 )
					systemInfo.setDuplicateResourceAction(sysAction) ;
			}
			
			actionName = currentElement.getAttribute("faultAction"); //$NON-NLS-1$
			if ( actionName != null )
			{
				sysAction = getSystemAction(actionName);
				if ( sysAction != -1 )
					systemInfo.setFaultAction(sysAction);
			}
			
			break ; 
		}

		return systemInfo;	
	} 
	
	
	/**
	 * Retrieve all the available deployment systems in the environment
	 *@param String object
	 *@return a list of IADMDeploymentSystem objects
	 */
	static public List<IADMDeploymentSystem> getAvailableDeploymentSystems(String categoryName) 
	{
		ArrayList<IADMDeploymentSystem> availableTargets = new ArrayList<IADMDeploymentSystem>();

		try
		{
			// Any exception ends the scan. Systems added before it are still returned, so the list
			// may be partial or empty, but never null.
			ZOSSystemImage[] zOSSystems = getAllMVSSubSystems();
			for (int i = 0; i < zOSSystems.length; i++) 
			{
			    availableTargets.add( createMVSADMSystem(zOSSystems[i], categoryName) );				
			}
			return availableTargets;
		}
		catch ( Exception e )
		{
			ADMUtil.loggerInfo("Possibly no MVS SubSystems found","com.ibm.etools.adm",e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return availableTargets;
	}
	
	/**
	 * Retrieve MVS Sub Systems
	 *@return array of ZOSSystemImage objects
	 */
	static public ZOSSystemImage[] getAllMVSSubSystems()
	{
		IPhysicalSystemRegistry sysReg = PhysicalSystemRegistryFactory.getSingleton();
		// 2 selects the mainframe systems
		Object[] systems = sysReg.getSystems(2);

		Vector vSystemImages = new Vector();	
		for (int i = 0; i < systems.length; i++) 
		{
			if ( systems[i] instanceof ZOSSystemImage )
			 vSystemImages.add(systems[i]);
		}
		
		int numSystems = vSystemImages.size();
		if ( numSystems > 0 )
		{
			ZOSSystemImage[] systemImages =  (ZOSSystemImage[]) Array.newInstance(
                    vSystemImages.firstElement().getClass(), numSystems);
		
			for (int i = 0; i < numSystems; i++) 
			{
			  	systemImages[i] = (ZOSSystemImage)(vSystemImages.elementAt(i)) ; 
			}
			
			return systemImages;
		}
		
		// Never null: an empty array is returned when the registry has no z/OS images.
		return new ZOSSystemImage[0];
	}
	
	/**
	 * Find an available deployment system by name (case insensitive)
	 *@param String object
	 *@param String object
	 *@return IADMDeploymentSystem object, or null if none matches
	 */
	static public IADMDeploymentSystem findSystem( String deploymentSystemName, String categoryName) 
	{
		MVSADMDeploymentSystem deploymentSystem = null;
		MVSADMDeploymentSystem currentTarget = null;
		// Each call queries the registry and the code page of every system before matching. The
		// first name equal ignoring case wins. A null name throws as soon as any system is
		// available.
		List<IADMDeploymentSystem> availableTargets = getAvailableDeploymentSystems( categoryName );
		int iCount = 0; 
		int lenTargets = 0;
		lenTargets = availableTargets.size();
		while ( iCount < lenTargets && deploymentSystem == null )
		{
			// Every entry comes from createMVSADMSystem, so this cast holds.
			currentTarget = (MVSADMDeploymentSystem)availableTargets.get(iCount) ;
			if ( deploymentSystemName.equalsIgnoreCase(currentTarget.getName()) )
				deploymentSystem = currentTarget ;
			iCount++;
		}
		
		return deploymentSystem ;
	}

	static public IADMDeploymentSystem createMVSADMSystem(ZOSSystemImage system, String categoryName ) 
	{
		MVSADMDeploymentSystem deploymentSystem = new MVSADMDeploymentSystem();	
		
		deploymentSystem.setDeploymentSystemCategoryName(categoryName);	
		deploymentSystem.setName(system.getName()) ;

		MVSResourcesUtil resourcesUtil = new MVSResourcesUtil();
		resourcesUtil.setDeploymentSystem(deploymentSystem);
        if (system instanceof ZOSSystemImage) 
        {
        	deploymentSystem.setZSystemImage(system) ;
        	// Connected systems take the default host code page from the file mapping root.
        	// Otherwise the code page comes from the subsystem through MVSResourcesUtil.
        	if ( system.isConnected() )
        	{
        		IMVSFileMappingRoot mapping = system.getMVSFileSystemImpl().getMappingRoot() ;
        		String codePage = mapping.getDefaultHostCodePage() ;
        		deploymentSystem.setCodePage(codePage);   
        	}
        	else
        	{
        		ISubSystem subSys  = (ISubSystem)(system.getSystemImplementation());    
        	    String codePage = resourcesUtil.getSystemCodePage(subSys) ;
        	    deploymentSystem.setCodePage(codePage) ;       	    
        	}       		    
        }
		return deploymentSystem;
	}
	
	/**
	 * Retrieve deployment system in the environment given a system name,
	 * or a new one with that name if none is available
	 *@param String object
	 *@param String object
	 *@return IADMDeploymentSystem object
	 */
	static public IADMDeploymentSystem getDefaultSystem(String systemName, String categoryName) 
	{
	    // Never returns null: when no available system matches, a new one with the given name and
	    // category is made.
	    MVSADMDeploymentSystem system = (MVSADMDeploymentSystem)findSystem(systemName, categoryName) ;
		if ( system == null )
		{
			system = new MVSADMDeploymentSystem(categoryName);
			system.setName(systemName);			
		}
		
		return system;
	}
	
	/**
	 * Retrieve the restore action value given its name
	 *@param String object
	 *@return int action value, -1 if unknown
	 */
	static public int getAction(String actionName) 
	{
		int action = -1;
		int iCount = 0;
		// Returns the index of the first entry of IMVSADMDestination.actionTexts equal ignoring
		// case, or -1 if none matches.
		while 	(iCount < IMVSADMDestination.actionTexts.length && action == -1 )
		{
			if (actionName.equalsIgnoreCase(IMVSADMDestination.actionTexts[iCount]) )
				action = iCount ;
			iCount++;
		}
		return action;
	}
	
	/**
	 * Retrieve the restore action name given its value
	 *@param int object
	 *@return String object
	 */
	static public String getAction(int action) 
	{
		String actionName = null ;
		// Values outside the table range give null.
		if ( action >= 0 && action < IMVSADMDestination.actionTexts.length )
			 actionName = IMVSADMDestination.actionTexts[action];

		return actionName;
	}
	
	/**
	 * Get the constant value of the action performed by the system
	 *@param String object
	 *@return int resource action value
	 */
	static public int getSystemAction(String actionName) 
	{
		int action = -1;
		int iCount = 0;
		// Returns the index of the first entry of MVSADMDeploymentSystem.actionTexts equal
		// ignoring case, or -1 if none matches.
		while 	(iCount < MVSADMDeploymentSystem.actionTexts.length && action == -1 )
		{

			if (actionName.equalsIgnoreCase(MVSADMDeploymentSystem.actionTexts[iCount]) )
				action = iCount ;
			iCount++;
		}

		return action;
	}

	
	/**
	 * Get the name value of the action performed by the system given the int action value
	 *@param int object
	 *@return String resource action
	 */
	static public String getSystemAction(int action) 
	{
		String actionName = null ;

		if ( action >= 0 && action < MVSADMDeploymentSystem.actionTexts.length )
			actionName = MVSADMDeploymentSystem.actionTexts[action];

		return actionName;
	}
	
	/**
	 * Node related utilities
	 *@param Node object
	 *@param String object
	 *@return list of matching child nodes, or null if none
	 */
	static public ArrayList<Node> lookupAllChildNodes(Node node, String name)
	{
		ArrayList<Node> childNodes = null;
		Node child = null;
		
		// Only direct children are checked, by exact case-sensitive node name. The result is null
		// rather than an empty list when none match, so callers must check for null.
		for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) 
		{
            if (child.getNodeName().equals(name))
            {
            	if(childNodes == null)
            	{
            		childNodes  = new ArrayList<Node>();
            	}
                childNodes.add(child);
            }
        }
		return childNodes;
	}
	
	/**
	 * Node related utilities
	 *@param Node object
	 *@param String object
	 *@return Node object
	 */
	static public Node lookupChildNode(Node node, String name)
	{
		
		Node child = null;
		// The loop leaves child null when nothing matches, so the first match or null is returned.
		for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) 
		{
            if (child.getNodeName().equals( name ))
            {
                break;
            }
        }
		return child;
	}

	/**
	 * Node related utilities
	 *@param Node object
	 *@param String object
	 *@return Attr object
	 */
	static public Attr lookupAttribute(Node node, String name)
	{
		Attr attribute = null;
		NamedNodeMap attrs = node.getAttributes();
		// Non-element nodes have no attribute map. The first attribute with the exact name is
		// returned, or null.
		if(attrs != null)
		{
			int len = attrs.getLength();
			for (int i = 0; i < len && attribute == null; i++)
			{
				Attr attr = (Attr)attrs.item(i);
				if (attr.getNodeName().equals( name ))
				{
					attribute = attr;
				}
			}
		}
		return attribute;
	}
	
	/**
	 * Node related utilities
	 *@param Node object
	 *@param String object
	 *@param String object
	 *@return String attribute value of the last matching child node
	 */
	static public String lookupAttributeValue(Node rootNode, String nodeName, String attrName)
	{
		String attrValue = null;
		NodeList childNodes = null;
		Node child = null;
		int items = 0;
		int i = 0;
		
		// rootNode must be an Element, or this cast throws.
		childNodes = ((Element)rootNode).getChildNodes();
		if(childNodes != null)
		{
			items = childNodes.getLength();
			// The loop does not stop at a match, so the last matching child supplies the value. A
			// matching child without the attribute gives an empty string, and no match gives null.
			for(i = 0; i< items; i++)
			{
				child = childNodes.item(i);
				if(child.getNodeName().equals(nodeName))
				{
					attrValue = ((Element)child).getAttribute(attrName);
				}
			}
		}
		return attrValue;
	}
	
	/**
	 * Node related utilities
	 *@param Node object
	 *@return String content of the first CDATA child, or empty
	 */
	static public String getCDataFromNode(Node node)
	{
		String cData = ""; //$NON-NLS-1$
		Node child = null;
		// Only direct children are searched and only the first CDATA section is read. Plain text
		// and later sections are ignored.
		for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) 
		{
			if(child.getNodeType()== Node.CDATA_SECTION_NODE)
			{
				break;
			}
		}
		    
		if(child != null)
		{
			// The cast needs the CDATA node to be the Xerces implementation class, so the node
			// must come from a Xerces-built DOM.
			CDATASectionImpl cDataSection = (CDATASectionImpl)child;
			String value = cDataSection.getData();
		    if(value != null)
		    {
		      cData = value;
		    }
		}
		return cData;
	}

	/**
	 * Create a parser factory that does not resolve external entities or DTDs
	 *@return DocumentBuilderFactory object
	 */
	static private DocumentBuilderFactory newDocumentBuilderFactory()
	{
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		try
		{
			// All three features sit in one try, so the first feature the parser rejects skips the
			// rest. The factory is then returned with its remaining defaults rather than failing.
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		}
		catch(ParserConfigurationException e)
		{
			// parser does not support these features
		}
		return docFactory;
	}

	/**
	 * Convert a well formed XML in a String format to a DOM Node object
	 *@param String object
	 *@return Node object
	 *@throws IllegalArgumentException if the XML cannot be parsed
	 */
	static public Node getNodeFromString(String data)
	{
		
		Document doc = null;	

        Node rootDoc = null;
        
        try
        {
            // Null or malformed input surfaces as IllegalArgumentException with the parser's
            // exception as cause. Reading from a character stream means an encoding named in the
            // XML declaration does not change decoding.
            StringReader strReader = new StringReader(data);
            InputSource inSource = new InputSource();
            inSource.setCharacterStream(strReader);
            DocumentBuilderFactory docFactory = newDocumentBuilderFactory();
    		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
    		doc = docBuilder.parse(inSource);
    		 // The root element is returned, not the document itself.
    		 rootDoc = doc.getDocumentElement();
        }
        catch(Exception e)
        {
			throw new IllegalArgumentException(e);
        }
		return rootDoc;
	}
	
	/**
	 * Convert a well formed XML in a File format to a DOM Node object
	 *@param String object
	 *@return Node object
	 */
	static public Node getNodeFromFile(String fileName)
	{
 		
		return getNodeFromFile(new File(fileName));
	}
	
	/**
	 * Convert a well formed XML in a File format to a DOM Node object
	 *@param File object
	 *@return Node object
	 *@throws IllegalArgumentException if the file cannot be read or parsed
	 */
	static public Node getNodeFromFile(File file)
	{
		Document doc = null;	

        Node rootDoc = null;
        
        try
        {
            DocumentBuilderFactory docFactory = newDocumentBuilderFactory();
    		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
    		// A missing, unreadable or malformed file surfaces as IllegalArgumentException
    		// wrapping the cause.
    		doc = docBuilder.parse (file);
    		 rootDoc = doc.getDocumentElement();
        }
        catch(Exception e)
        {
			throw new IllegalArgumentException(e);
        }
		return rootDoc;
	}

	/**
	 * Escape a value for use inside a double-quoted XML attribute
	 *@param Object value
	 *@return String object
	 */
	static public String escapeAttribute(Object value)
	{
		// The ampersand must be replaced first, or the entities added by the later replacements
		// would be escaped again. Example: a"&b becomes a&quot;&amp;b. A null value is written as
		// the text null.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
	
	/**
	 *@param MVSADMDestination object
	 *@return String object
	 */
	static public String getDestinationAsXML(MVSADMDestination destination)
	{
		// The action text comes from the fixed table and is written unescaped. Member and
		// description are left out when null, and reading such XML back gives empty strings for
		// them.
		StringBuffer xmlDestination = new StringBuffer("<destinationInfo ");				 //$NON-NLS-1$
		xmlDestination.append("\n action = \"") ;		 //$NON-NLS-1$	
		xmlDestination.append(  getAction(destination.getAction())  
				+ "\""); //$NON-NLS-1$

		xmlDestination.append("\n codePage = \"") ;		 //$NON-NLS-1$
		xmlDestination.append(  escapeAttribute(destination.getCodePage()) 
				+ "\""); //$NON-NLS-1$
	
		xmlDestination.append("\n dataset = \"") ;		 //$NON-NLS-1$
		xmlDestination.append(  escapeAttribute(destination.getDatasetName()) 
				+ "\""); //$NON-NLS-1$
		
		if ( destination.getMemberName() != null )
		{
		 xmlDestination.append("\n member = \"") ;		 //$NON-NLS-1$
		 xmlDestination.append(  escapeAttribute(destination.getMemberName()) 
				+ "\""); //$NON-NLS-1$
		}
		
		if ( destination.getDescription() != null )
		{
		 xmlDestination.append("\n description = \"") ;		 //$NON-NLS-1$
		 xmlDestination.append(  escapeAttribute(destination.getDescription()) 
				+ "\""); //$NON-NLS-1$	
		}
		xmlDestination.append(">\n");			 //$NON-NLS-1$
		xmlDestination.append("</destinationInfo>");	 //$NON-NLS-1$
		return xmlDestination.toString();
	}
	
	/**
	 *@param MVSADMDeploymentSystem object
	 *@return String object
	 */
	static public String getDeploymentSystemAsXML(MVSADMDeploymentSystem deploymentSystem)
	{
		StringBuffer xmlSystem = new StringBuffer("<systemInfo ");				 //$NON-NLS-1$
		xmlSystem.append("\n name = \"") ;		 //$NON-NLS-1$	
		xmlSystem.append(  escapeAttribute(deploymentSystem.getName()) 
				+ "\""); //$NON-NLS-1$

		xmlSystem.append("\n description = \"") ;		 //$NON-NLS-1$
		xmlSystem.append(  escapeAttribute(deploymentSystem.getDescription()) 
				+ "\""); //$NON-NLS-1$
	
		xmlSystem.append("\n duplicateResourceAction = \"") ;		 //$NON-NLS-1$
		xmlSystem.append(  getSystemAction(deploymentSystem.getDuplicateResourceAction()) 
				+ "\""); //$NON-NLS-1$
		
		xmlSystem.append("\n faultAction = \"") ;		 //$NON-NLS-1$
		xmlSystem.append(  getSystemAction(deploymentSystem.getFaultAction())  
				+ "\""); //$NON-NLS-1$
		
		xmlSystem.append(">\n");			 //$NON-NLS-1$
		xmlSystem.append("</systemInfo>");	 //$NON-NLS-1$
		return xmlSystem.toString();
	}
	
	/**
	 * Get the resource in a XML format 
	 *
	 * @param Object resource
	 * @return java.io.InputStream
	 */
	static public InputStream getResourceAsXML ( Object resource)
	{
		String xmlResource = ""; //$NON-NLS-1$

		if ( resource instanceof MVSADMDestination )
		{
			xmlResource = getDestinationAsXML((MVSADMDestination)resource);
		}
		else if ( resource instanceof MVSADMDataset )
		{
			xmlResource = getMVSADMDatasetAsXML((MVSADMDataset)resource);
		}
		else if ( resource instanceof MVSADMMember )
		{
			xmlResource = getMVSADMMemberAsXML((MVSADMMember)resource);
		}
		else if (resource instanceof MVSADMDeploymentSystem )
		{
			xmlResource = getDeploymentSystemAsXML((MVSADMDeploymentSystem)resource);
		}
	
		// An unrecognised resource type yields an empty stream. The bytes use the platform default
		// charset, and the text has no XML declaration.
		return new ByteArrayInputStream(xmlResource.getBytes());
	}
	
	/**
	 *@param MVSADMDataset object
	 *@return String object
	 */
	static public String getMVSADMDatasetAsXML(MVSADMDataset dataset)
	{
		StringBuffer xmlResource = new StringBuffer("<resource ");				 //$NON-NLS-1$
		xmlResource.append("\n dataset = \"") ;		 //$NON-NLS-1$	
		xmlResource.append(  escapeAttribute(dataset.getName()) 
				+ "\""); //$NON-NLS-1$

		xmlResource.append("\n contentType = \"") ;		 //$NON-NLS-1$
		// The type is written as its table name, which getFileContentType(String) maps back to the
		// same index when read.
		xmlResource.append(  getFileContentType(dataset.getContentType())  
				+ "\""); //$NON-NLS-1$
	
		if ( dataset.getDescription() != null )
		{
			xmlResource.append("\n description = \"") ;		 //$NON-NLS-1$
			xmlResource.append( escapeAttribute(dataset.getDescription())  + "\""); //$NON-NLS-1$
		}
		
		xmlResource.append(">\n");			 //$NON-NLS-1$
		xmlResource.append("</resource>");	 //$NON-NLS-1$
		return xmlResource.toString();
	}
	
	/**
	 *@param MVSADMMember object
	 *@return String object
	 */
	static public String getMVSADMMemberAsXML(MVSADMMember member)
	{
		StringBuffer xmlResource = new StringBuffer("<resource ");				 //$NON-NLS-1$
		xmlResource.append("\n dataset = \"") ;		 //$NON-NLS-1$	
		xmlResource.append(  escapeAttribute(member.getPdsName()) 
				+ "\""); //$NON-NLS-1$
		
		xmlResource.append("\n member = \"") ;		 //$NON-NLS-1$	
		xmlResource.append( escapeAttribute(member.getName()) 
				+ "\""); //$NON-NLS-1$

		xmlResource.append("\n codePage = \"") ;		 //$NON-NLS-1$	
		xmlResource.append(  escapeAttribute(member.getCodePage()) 
				+ "\""); //$NON-NLS-1$
		
		xmlResource.append("\n contentType = \"") ;		 //$NON-NLS-1$
		xmlResource.append(  getFileContentType(member.getContentType())  
				+ "\""); //$NON-NLS-1$
		
		if ( member.getDescription() != null )
		{
			xmlResource.append("\n description = \"") ;		 //$NON-NLS-1$
			xmlResource.append(  escapeAttribute(member.getDescription())  
				+ "\""); //$NON-NLS-1$
		}
		
		xmlResource.append(">\n");			 //$NON-NLS-1$
		xmlResource.append("</resource>");	 //$NON-NLS-1$
		return xmlResource.toString();
	}
	
}
