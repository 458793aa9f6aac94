package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMUtil;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSResourcesUtil;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.resources.zos.mapping.impl.MVSFileMappingRoot;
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

import org.apache.xerces.dom.CDATASectionImpl;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JESADMUtil {

  /**
   * Category name handed to findSystem when a systemInfo node is read, so systems found by name
   * are tagged with this category.
   */
  public static final String categoryName = "WDZ-JES"; // $NON-NLS$

  /**
   * JESADMDestination info passed into an ADMDestinationInfoMemento body tag Example:
   * <destinationInfo action="TRANSFER" codePage="IBM-037" description="This is the system for testing">
   * </destinationInfo>
   * @param data - String containing the xml for the Destination info entity
   * @return IJESADMDestination The JESDestination object
   */
  public static IJESADMDestination getDestinationInfoFromString(String data) {
    Node destinationInfoNode = getNodeFromString(data);
    return getDestinationInfoFromNode(destinationInfoNode);
  }

  /**
   * JESADMDestination info passed in as a file path
   * @param fileName - String containing the full path to the file
   * @return IJESADMDestination The JESADMDestination object
   */
  public static IJESADMDestination getDestinationInfoFromFile(String fileName) {
    Node destinationInfoNode = getNodeFromFile(fileName);
    return getDestinationInfoFromNode(destinationInfoNode);
  }

  /**
   * JESADMDestination info passed in as a file
   * @param file - the File containing the JESADMDestination xml
   * @return IJESADMDestination The JESADMDestination object
   */
  public static IJESADMDestination getDestinationInfoFromFile(File file) {
    Node destinationInfoNode = getNodeFromFile(file);
    return getDestinationInfoFromNode(destinationInfoNode);
  }

  /**
   * Convert the destinationInfo entity to a destination object
   * @param node - the destinationInfo node
   * @return IJESADMDestination The destination object
   */
  public static IJESADMDestination getDestinationInfoFromNode(Node node) {
    // Node types other than element or entity reference fall out of the switch, so this object
    // comes back with only its constructor defaults.
    JESADMDestination destinationInfo = new JESADMDestination();
    // the attributes we expect to pick up
    String actionName = "";
    int action;
    String codePage = "";
    String description = "";
    // Get the Element
    Element currentElement = null;
    // extract attribute values
    int type = node.getNodeType();
    action = -1;// invalid action
    switch (type) {
    // An element node falls through into the shared attribute extraction below; there is no break
    // here on purpose.
    case Node.ELEMENT_NODE:
      currentElement = (Element)node;
    case Node.ENTITY_REFERENCE_NODE:
      currentElement = (Element)node;
      // DOM getAttribute returns an empty string, not null, for an absent attribute, so an absent
      // codePage or description is stored as "".
      actionName = currentElement.getAttribute("action"); // $NON-NLS-1$
      if (actionName != null) {
        // An unknown action name gives -1, and the destination then keeps its own default action.
        action = getAction(actionName);
        if (action != -1) {
          destinationInfo.setAction(action);
        }
      }
      codePage = currentElement.getAttribute("codePage"); // $NON-NLS-1$
      if (codePage != null) {
        destinationInfo.setCodePage(codePage);
      }
      description = currentElement.getAttribute("description"); // $NON-NLS-1$
      if (description != null) {
        destinationInfo.setDescription(description);
      }
      // let's ignore the NAME for destination - system has this
      break;
    }
    return destinationInfo;
  }

  /**
   * DeploymentSystem info passed into an ADMDeploymentSystemInfoMemento body tag Example: <systemInfo name="MVSTSO.DEFAULT"
   * description="This is your default system, which is defined to all users" faultAction="CANCEL"> </systemInfo>
   * @param data - String containing the xml for the deploymentSystem info
   * @return JESADMDeploymentSystem The deploymentSystem object
   */
  public static JESADMDeploymentSystem getDeploymentSystemInfoFromString(String data) {
    Node systemInfoNode = getNodeFromString(data);
    return getDeploymentSystemInfoFromNode(systemInfoNode);
  }

  /**
   * JESADMDeploymentSystem info passed in as a file path
   * @param fileName - String containing the full path to the file
   * @return JESADMDeploymentSystem The JESADMDeploymentSystem object
   */
  public static JESADMDeploymentSystem getDeploymentSystemInfoFromFile(String fileName) {
    Node systemInfoNode = getNodeFromFile(fileName);
    return getDeploymentSystemInfoFromNode(systemInfoNode);
  }

  /**
   * JESADMDeploymentSystem info passed in as a file
   * @param file - the file containing the deployment system info
   * @return JESADMDeploymentSystem The JESADMDeploymentSystem object
   */
  public static JESADMDeploymentSystem getDeploymentSystemInfoFromFile(File file) {
    Node systemInfoNode = getNodeFromFile(file);
    return getDeploymentSystemInfoFromNode(systemInfoNode);
  }

  /**
   * Convert the systemInfo entity to a deploymentSystem object
   * @param node - the systemInfo node
   * @return JESADMDeploymentSystem The deploymentSystem object
   */
  public static JESADMDeploymentSystem getDeploymentSystemInfoFromNode(Node node) {
    // Stays null for node types other than element or entity reference, so callers can receive
    // null.
    JESADMDeploymentSystem systemInfo = null;
    // the attributes we expect to pick up
    String actionName = "";
    int action;
    // Get the Element
    Element currentElement = null;
    // extract attribute values
    int type = node.getNodeType();
    action = -1;// invalid action
    switch (type) {
    case Node.ELEMENT_NODE:
      currentElement = (Element)node;
    case Node.ENTITY_REFERENCE_NODE:
      String name = currentElement.getAttribute("name"); // $NON-NLS-1$
      if (name != null) {
        // The name is matched case-insensitively against the connected-system registry; a match
        // brings its code page and system image with it.
        systemInfo = (JESADMDeploymentSystem)findSystem(name, categoryName);
      }
      if (systemInfo == null) {
        // A system not in the registry is still returned, carrying only the name and the
        // attributes read below.
        systemInfo = new JESADMDeploymentSystem(); // well, we tried, but still no system
        // name was found so create a new one
        systemInfo.setName(name);// we didn't find one - create a new one with the current
        // systemName
      }
      String description = currentElement.getAttribute("description"); // $NON-NLS-1$
      if (description != null) {
        systemInfo.setDescription(description);
      }
      currentElement = (Element)node;
      actionName = currentElement.getAttribute("faultAction"); // $NON-NLS-1$
      if (actionName != null) {
        // Only a faultAction that matches a known text is applied; anything else leaves the
        // system's default fault action.
        action = getSystemAction(actionName);
        if (action != -1) {
          systemInfo.setFaultAction(action);
        }
      }
      break;
    }
    return systemInfo;
  }

  /**
   * Get a list of available Connections to MVS systems
   * @param categoryName - the name of the deployment system category to use
   * @return a List containing the available MVS Connections
   */
  public static List<IADMDeploymentSystem> getAvailableDeploymentSystems(String categoryName) {
    ZOSSystemImage[] zOSSystems = getAllMVSSubSystems();
    ArrayList<IADMDeploymentSystem> availableTargets = new ArrayList<IADMDeploymentSystem>();
    for (int i = 0; i < zOSSystems.length; i++) {
      // Each call builds new deployment-system objects, so callers never share instances across
      // calls.
      availableTargets.add(createJESADMSystem(zOSSystems[i], categoryName));

    }
    return availableTargets;

  }

  /**
   * @return ZOSSystemImage[] all registered MVS system images
   */
  public static ZOSSystemImage[] getAllMVSSubSystems() {
    Object[] systems;
    IPhysicalSystemRegistry sysReg = PhysicalSystemRegistryFactory.getSingleton();
    // Both image and non-image entries come back from the registry; only ZOSSystemImage entries
    // are kept.
    systems = sysReg.getSystems(2);
    Vector<Object> vSystemImages = new Vector<Object>();
    for (int i = 0; i < systems.length; i++) {
      if (systems[i] instanceof ZOSSystemImage) {
        vSystemImages.add(systems[i]);
      }
    }
    int numSystems = vSystemImages.size();
    if (numSystems > 0) {
      // The array's component type is the runtime class of the first image, so every later image
      // must be that class or a subclass, or the store below throws ArrayStoreException.
      ZOSSystemImage[] systemImages = (ZOSSystemImage[])Array.newInstance(vSystemImages.firstElement().getClass(), numSystems);
      for (int i = 0; i < numSystems; i++) {
        systemImages[i] = (ZOSSystemImage)vSystemImages.elementAt(i);
      }
      return systemImages;
    }
    // Never returns null; an empty registry gives a zero-length array.
    return new ZOSSystemImage[0];

  }

  /**
   * Find a system based on the passed in name (searches the MVS connections) This method is used for the nodeName and
   * the deploymentSystemInfo name Look for a system image matching the current system name
   * @param deploymentSystemName - the name of the deploymentSystem
   * @param categoryName - the name of the deployment system category to use
   */
  public static IADMDeploymentSystem findSystem(String deploymentSystemName, String categoryName) {
    // Look for a system matching the current system name
    JESADMDeploymentSystem deploymentSystem = null;
    JESADMDeploymentSystem currentTarget = null;
    List<IADMDeploymentSystem> availableTargets = getAvailableDeploymentSystems(categoryName);
    // The first case-insensitive match wins, and the loop stops there. A null name throws
    // NullPointerException.
    for (int i = 0; i < availableTargets.size() && deploymentSystem == null; i++) {
      currentTarget = (JESADMDeploymentSystem)availableTargets.get(i);
      if (deploymentSystemName.equalsIgnoreCase(currentTarget.getName())) {
        deploymentSystem = currentTarget;
      }
    }
    return deploymentSystem;
  }

  /**
   * Use the passed in system image to create a deploymentSystem
   * @param system - the zSystemImage from an MVS connection
   * @param categoryName - the name of the deployment system category to use
   * @return IADMDeploymentSystem the deployment system that was created
   */
  public static IADMDeploymentSystem createJESADMSystem(ZOSSystemImage system, String categoryName) {
    JESADMDeploymentSystem deploymentSystem = new JESADMDeploymentSystem();
    deploymentSystem.setDeploymentSystemCategoryName(categoryName);// set the last category used for this type of deploymentSystem
    deploymentSystem.setName(system.getName());
    MVSResourcesUtil resourcesUtil = new MVSResourcesUtil();
    // Set the system name on the MVS Util so that the proper dataService is used
    resourcesUtil.setDeploymentSystem(deploymentSystem);
    if (system instanceof ZOSSystemImage) {
      deploymentSystem.setZSystemImage(system);
      // A connected system supplies the code page from its live mapping root; otherwise it is read
      // through the data service, which depends on the deployment system set above.
      if (system.isConnected()) {
        // if the system is active - read the data directly from the mappingRoot
        MVSFileMappingRoot mapping = (MVSFileMappingRoot)system.getMVSFileSystemImpl().getMappingRoot();
        String codePage = mapping.getDefaultHostCodePage();
        deploymentSystem.setCodePage(codePage);
      }
      else {
        // if inactive - set codePage to value from the system data service
        ISubSystem subSys = (ISubSystem)system.getSystemImplementation();
        String codePage = resourcesUtil.getSystemCodePage(subSys);
        deploymentSystem.setCodePage(codePage);
      }
    }
    return deploymentSystem;
  }

  public static IADMDeploymentSystem getDefaultSystem(String systemName, String categoryName) {
    // search the existing systems for the appropriate name (for active connections)
    JESADMDeploymentSystem system = (JESADMDeploymentSystem)findSystem(systemName, categoryName);
    if (system == null) {
      // We don't have this system configured - create it
      system = new JESADMDeploymentSystem(categoryName);
      system.setName(systemName);
    }
    return system;
  }

  /**
   * Get the Java int for the passed in action string
   * @param actionName - the action string (i.e., TRANSFER)
   * @return int the action
   */
  public static int getAction(String actionName) {
    int action = -1;
    // The index into actionTexts is the action value. The first case-insensitive match wins; no
    // match returns -1, and a null name throws NullPointerException.
    for (int i = 0; i < IJESADMDestination.actionTexts.length && action == -1; i++) {
      if (actionName.equalsIgnoreCase(IJESADMDestination.actionTexts[i])) {
        action = i;
      }
    }
    return action;
  }

  /**
   * Get the string that corresponds to the passed in java int. By the time this is called, the action should never be
   * the default
   * @param action - the java int
   * @return actionName
   */
  public static String getAction(int action) {
    String actionName = null;
    // Out-of-range values, including the -1 "invalid" marker, return null rather than throwing.
    if (action >= 0 && action < IJESADMDestination.actionTexts.length) {
      actionName = IJESADMDestination.actionTexts[action];
    }
    return actionName;
  }

  /**
   * Get the Java int for the passed in system fault action string
   * @param actionName - the action string (i.e., CANCEL)
   * @return int the action
   */
  public static int getSystemAction(String actionName) {
    int action = -1;
    // Same rule as getAction, but against the fault-action texts of the deployment system.
    for (int i = 0; i < JESADMDeploymentSystem.actionTexts.length && action == -1; i++) {
      if (actionName.equalsIgnoreCase(JESADMDeploymentSystem.actionTexts[i])) {
        action = i;
      }
    }
    return action;
  }

  /**
   * Get the string that corresponds to the passed in java int value for the fault action. By the time this is called,
   * the action should never be the default
   * @param action - the java int
   * @return actionName
   */
  public static String getSystemAction(int action) {
    String actionName = null;
    if (action >= 0 && action < JESADMDeploymentSystem.actionTexts.length) {
      actionName = JESADMDeploymentSystem.actionTexts[action];
    }
    return actionName;
  }

  /**
   * Look for all childNodes with the provided name
   * @param node - the parent node to scan for the children
   * @param name - the name of the child nodes we are looking for
   * @return ArrayList - a list of the matching nodes
   */
  public static ArrayList<Node> lookupAllChildNodes(Node node, String name) {
    // Returns null, not an empty list, when no direct child has the name; only direct children are
    // checked, by exact case-sensitive name.
    ArrayList<Node> childNodes = null;
    Node child = null;

    for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeName().equals(name)) {
        if (childNodes == null) {
          childNodes = new ArrayList<Node>();
        }
        childNodes.add(child);
      }
    }

    return childNodes;
  }

  /**
   * Look for the specified child node
   * @param node - the parent node to scan for the child node
   * @param name - the name of the child node
   * @return Node - the child when found, else null
   */
  public static Node lookupChildNode(Node node, String name) {
    Node child = null;

    for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeName().equals(name)) break;
    }

    // Null when the loop runs off the end without a match.
    return child;
  }

  /**
   * Retrive the attribute value for the named attribute from given Node
   * @param node - the node to scan for the attribute
   * @param name - the attribute name
   * @return the Attr object corresponding to name in node when found, else null
   */
  public static Attr lookupAttribute(Node node, String name) {
    Attr attribute = null;
    // Null for nodes that carry no attributes, in which case null is returned.
    NamedNodeMap attrs = node.getAttributes();

    if (attrs != null) {
      int len = attrs.getLength();
      int i = 0;
      Attr attr = null;

      while (i < len && attribute == null) {
        attr = (Attr)attrs.item(i);
        if (attr.getNodeName().equals(name)) {
          attribute = attr;
        }
        i++;
      }
    }

    return attribute;
  }

  /**
   * Retrieve the attribute value for the named attribute for given child node
   * @param rootNode the root node to look in
   * @param nodeName the child node name
   * @param attrName the attribute name
   * @return the attribute value from the node or null if one could not be found
   */
  public static String lookupAttributeValue(Node rootNode, String nodeName, String attrName) {
    String attrValue = null;
    int items = 0, i = 0;

    NodeList childNodes = ((Element)rootNode).getChildNodes();

    if (childNodes != null) {
      items = childNodes.getLength();

      // The loop does not stop at a match, so the last matching child decides the value. A
      // matching child without the attribute gives "".
      for (i = 0; i < items; i++) {
        Node child = childNodes.item(i);
        if (child.getNodeName().equals(nodeName)) {
          attrValue = ((Element)child).getAttribute(attrName);
        }
      }
    }
    else {
      return attrValue;
    }

    return attrValue;
  }

  /**
   * @param node - return any CDATA found in this node
   * @return String the CDATA or an empty string if none found
   */
  public static String getCDataFromNode(Node node) {
    String cData = "";
    Node child = null;
    // Only the first CDATA section among the direct children is read.
    for (child = node.getFirstChild(); child != null && child.getNodeType() != Node.CDATA_SECTION_NODE; child = child.getNextSibling()) {
      // null block
    }
    if (child != null) {
      // This cast relies on the DOM being the Xerces implementation.
      CDATASectionImpl cDataSection = (CDATASectionImpl)child;
      String value = cDataSection.getData();
      if (value != null) {
        cData = value;
      }
    }
    return cData;
  }

  /**
   * Read an xml stream from a String and extract the nodes
   * @param data - String containing the xml
   * @return Node - the root node containing parsed xml
   * @throws IllegalArgumentException if the xml cannot be parsed
   */
  public static Node getNodeFromString(String data) {
    Document doc = null;
    Node rootDoc = null;
    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;

    try {
      // A null string makes this throw, and it reaches the caller as IllegalArgumentException like
      // any parse error.
      StringReader strReader = new StringReader(data);
      InputSource inSource = new InputSource();
      inSource.setCharacterStream(strReader);

      docFactory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities or DTDs
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      docBuilder = docFactory.newDocumentBuilder();
      doc = docBuilder.parse(inSource);
      // Returns the document element, not the Document, so callers read its attributes directly.
      rootDoc = doc.getDocumentElement();
    }
    catch (Exception x) {
      throw new IllegalArgumentException(x);
    }
    return rootDoc;
  }

  /**
   * Read an xml stream from a file and extract the nodes
   * @param fileName - the full path to the file holding the xml
   * @return Node - the root node containing parsed xml
   */
  public static Node getNodeFromFile(String fileName) {
    // Same parsing rules and exceptions as the File overload.
    return getNodeFromFile(new File(fileName));
  }

  /**
   * Read an xml stream from a file and extract the nodes
   * @param file - the file containing xml to parse and extract nodes
   * @return Node - the root node containing parsed xml
   * @throws IllegalArgumentException if the file cannot be read or parsed
   */
  public static Node getNodeFromFile(File file) {
    Node rootDoc = null;

    Document doc = null;
    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;
    try {
      docFactory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities or DTDs
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      docBuilder = docFactory.newDocumentBuilder();
      doc = docBuilder.parse(file);
      rootDoc = doc.getDocumentElement();
    }
    catch (Exception x) {
      throw new IllegalArgumentException(x);
    }
    return rootDoc;
  }

  /**
   * Generate the xml representation of a destination
   * @param destination - the JESADMDestination
   * @return String xml of the destination object
   */
  public static String getDestinationAsXML(JESADMDestination destination) {
    StringBuffer xmlDestination = new StringBuffer("<destinationInfo ");// $NON-NLS-1$
    // start
    xmlDestination.append("\n action = \""); // $NON-NLS-1$
    // The action is not escaped; it comes from the fixed action texts. An out-of-range action
    // writes the text null, for example action = "null" for -1.
    xmlDestination.append(getAction(destination.getAction()) + "\""); // $NON-NLS-1$
    xmlDestination.append("\n codePage = \""); // $NON-NLS-1$
    // The code page is always written, even when no description is present.
    xmlDestination.append(MVSADMUtil.escapeAttribute(destination.getCodePage()) + "\""); // $NON-NLS-1$
    // The description attribute is left out entirely when null, which reads back as an empty
    // description.
    if (destination.getDescription() != null) {
      xmlDestination.append("\n description = \""); // $NON-NLS-1$
      xmlDestination.append(MVSADMUtil.escapeAttribute(destination.getDescription()) + "\""); // $NON-NLS-1$
    }
    xmlDestination.append(">\n"); // $NON-NLS-1$
    xmlDestination.append("</destinationInfo>");// $NON-NLS-1$
    // end
    return xmlDestination.toString();
  }

  /**
   * Generate the xml representation of a deployment system info
   * @param deploymentSystem - the JESADMDeploymentSystem
   * @return String xml of the deployment system object
   */
  public static String getDeploymentSystemAsXML(JESADMDeploymentSystem deploymentSystem) {
    StringBuffer xmlSystem = new StringBuffer("<systemInfo ");// $NON-NLS-1$
    // start
    xmlSystem.append("\n name = \""); // $NON-NLS-1$
    // Name and description are always written; both go through attribute escaping so quotes and
    // markup in them stay valid XML.
    xmlSystem.append(MVSADMUtil.escapeAttribute(deploymentSystem.getName()) + "\""); // $NON-NLS-1$
    xmlSystem.append("\n description = \""); // $NON-NLS-1$
    xmlSystem.append(MVSADMUtil.escapeAttribute(deploymentSystem.getDescription()) + "\""); // $NON-NLS-1$
    xmlSystem.append("\n faultAction = \""); // $NON-NLS-1$
    // An out-of-range fault action writes the text null, which reads back as no match and leaves
    // the default fault action.
    xmlSystem.append(getSystemAction(deploymentSystem.getFaultAction()) + "\""); // $NON-NLS-1$
    xmlSystem.append(">\n"); // $NON-NLS-1$
    xmlSystem.append("</systemInfo>");// $NON-NLS-1$
    // end
    return xmlSystem.toString();
  }

  /**
   * Convert the passed resource to an xml stream
   * @param resource - resource to convert (e.g. destination or deploymentSystem)
   * @return InputStream
   */
  public static InputStream getResourceAsXML(Object resource) {
    // Any other resource type produces an empty stream.
    String xmlResource = "";
    // determine whether resource is a dest or deploymentSystem object
    if (resource instanceof JESADMDestination) {
      xmlResource = getDestinationAsXML((JESADMDestination)resource);
    }
    else {
      if (resource instanceof JESADMDeploymentSystem) {
        xmlResource = getDeploymentSystemAsXML((JESADMDeploymentSystem)resource);
      }
    }
    // getBytes uses the platform default charset, so non-ASCII text depends on the JVM's encoding.
    return new ByteArrayInputStream(xmlResource.getBytes());
  }

}
