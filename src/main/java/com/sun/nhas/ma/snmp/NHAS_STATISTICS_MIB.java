package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;
import java.util.Hashtable;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The class is used for implementing the "NHAS_STATISTICS_MIB" MIB.
 * The MIB will be represented as an SNMP MIB Group by this class.
 * The group gathers the following nodes:
 * <ul>
 * <li>NhasCmmNode
 * <li>NhasCmmMasterNode
 * <li>NhasCgtp
 * <li>NhasRnfs
 * </ul>
 *
 */
public class NHAS_STATISTICS_MIB extends SnmpMib implements Serializable {

    /**
     * The name is set before registration because it prefixes each group's ObjectName, for example
     * "NHAS_STATISTICS_MIB:name=com.sun.nhas.ma.snmp.NhasRnfs".
     */
    public NHAS_STATISTICS_MIB() {
        mibName="NHAS_STATISTICS_MIB";
    }

    // Flag set to true when all nodes in the MIB tree have been initialized
    // - for a standard MIB that would be set to true when the populate
    //   method has returned.
    //
    private boolean isInitialized = false;

    // ----------------------------------------------------------------------------
    //
    //      If you define one or more sub-classes of SnmpStandardObjectServer
    //      then define and use an instance of your objectserver class instead.
    //
    // ----------------------------------------------------------------------------
    protected SnmpStandardObjectServer objectserver = null;
    /**
     * Standalone setup without an MBeanServer; a second call does nothing. Checked exceptions
     * other than IllegalAccessException are turned into Error, so callers only have to handle that
     * one checked type.
     */
    public void init() throws IllegalAccessException {
        if (isInitialized) return;
        try {
            populate(null,null);
        }
        catch (IllegalAccessException x) {
            throw x;
        }
        catch (RuntimeException r) {
            throw r;
        }
        catch (Exception e2) {
            throw new Error(e2.getMessage());
        }
        // Set only after populate returns normally, so a failed attempt can be retried.
        isInitialized = true;
    }

/**
 * Register the MIB Metadata (MIB module or group) with the MBeanServer.
 * <p>The default behaviour of this method, is to register all the MIB nodes (<i>groups</i>
 * or <i>metadata</i>) with the MBeanServer.</p>
 * <p>If your MIB requires a more complex registration you can choose to redefine
 * this method in order to handle the registration yourself. If you only need to
 * add your own MBeans in addition to the standard MIB nodes, you should call
 * <code>super.preRegister(...)</code> from within your redefined method.</p>
 * @return The name of the registered Mib Metadata
 * @exception InstanceAlreadyExistsException The object is already initialized.
 */
    public ObjectName preRegister(MBeanServer server,ObjectName name)
            throws Exception {
       // Registering twice, or after init(), is refused so groups are not created again.
       if (isInitialized)
           throw new InstanceAlreadyExistsException();
       // Stored before populate so the group factories see the same server.
       this.server = server;

       populate(server, name);
       isInitialized=true;
       return name;
    }

/**
 * Populate the MIB Metadata (MIB module or group).
 * Does nothing if the object is already initialized.
 *
 * @exception Exception Generic exception
 *
 */
    public void populate(MBeanServer server,ObjectName name) throws Exception {

      // This guard makes populate idempotent for callers that reach it directly.
      if(isInitialized) return;

      // ----------------------------------------------------------------------------
      //
      //      If you define your own  sub-classes of SnmpStandardObjectServer
      //      then instantiate an instance of your objectserver class here and
      //      assign the reference to objectserver (such as shown in the
      //      example below):
      //
      //          objectserver = new MyObjectServerClass();
      //
      // ----------------------------------------------------------------------------
      //
      if(objectserver == null)
        objectserver = new SnmpStandardObjectServer();


      // Each group is built and registered on its own, in a fixed order; an exception in one stops
      // the later ones and leaves isInitialized false.
      initNhasRnfs(server);
      initNhasCgtp(server);
      initNhasCmmMasterNode(server);
      initNhasCmmNode(server);
      isInitialized=true;
    }

    protected void initNhasRnfs(MBeanServer server) throws Exception{
      // getGroupOid may replace the default OID given here; the returned value is used for every
      // later step of this group.
      String  groupOid = getGroupOid("NhasRnfs", "1.3.6.1.4.1.42.2.105.2.1.1.3");
      ObjectName groupObjName = null ;
      // With no server, groups are built without ObjectNames and stay internal to the MIB.
      if (server != null) {
          groupObjName = getGroupObjectName("NhasRnfs", groupOid, mibName
                        + ":name=com.sun.nhas.ma.snmp.NhasRnfs");
      }
      // Instantiates Metadata object for the NhasRnfs group
      NhasRnfsMeta NhasRnfsMetaNode=createNhasRnfsMetaNode("NhasRnfs", groupOid, groupObjName, server);
      // A factory that returns null skips this group without error.
      if ( NhasRnfsMetaNode != null ) {
          // Tell the meta which MIB it belongs to
          NhasRnfsMetaNode.registerTableNodes(this, server);
          // Instantiate the standard object, representing the group
          NhasRnfsMBean NhasRnfsGroupMBean =
                 (NhasRnfsMBean) createNhasRnfsMBean("NhasRnfs", groupOid, groupObjName, server);
          // Tell the meta to use the new MBean as its customized implementation
          NhasRnfsMetaNode.setInstance(NhasRnfsGroupMBean);
          // Register the group Mbean in the group MIB.
          registerGroupNode("NhasRnfs", groupOid, groupObjName, NhasRnfsMetaNode, 
                              NhasRnfsGroupMBean, server);
      }
    }

    /**
     * Factory method for NhasRnfsMeta class.
     * Enables to customize the NhasRnfsMeta object by subclassing.
     * <br>If the NhasRnfsMeta class is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasRnfsMeta
     */
    protected NhasRnfsMeta createNhasRnfsMetaNode(String groupName,
                                                  String groupOid,
                                                  ObjectName groupObjName,
                                                  MBeanServer server) {
       // -------------------------------------------------------------
       //
       // Instantiate you own NhasRnfsMeta subclass if needed.
       // -------------------------------------------------------------
       return new NhasRnfsMeta(this, objectserver);
    }

    /**
     * Factory method for NhasRnfsMBean class.
     * Enables to customize the NhasRnfsMBean object by subclassing.
     * <br>If the NhasRnfsMBean object is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasRnfsMBean
     */
    protected Object createNhasRnfsMBean(String groupName,
                                         String groupOid,
                                         ObjectName groupObjName,
                                         MBeanServer server) {
      // The server-aware constructor is chosen only when registering with an MBeanServer.
      if (server != null)
         return new NhasRnfs(this, server);
      return new NhasRnfs(this);
    }


    protected void initNhasCgtp(MBeanServer server) throws Exception{
      // Same build and register sequence as NhasRnfs, under the given CGTP OID.
      String  groupOid = getGroupOid("NhasCgtp", "1.3.6.1.4.1.42.2.105.2.1.1.2");
      ObjectName groupObjName = null ;
      if (server != null) {
          groupObjName = getGroupObjectName("NhasCgtp", groupOid, mibName
                        + ":name=com.sun.nhas.ma.snmp.NhasCgtp");
      }
      // Instantiates Metadata object for the NhasCgtp group
      NhasCgtpMeta NhasCgtpMetaNode=createNhasCgtpMetaNode("NhasCgtp", groupOid, groupObjName, server);
      // A null meta from an overriding factory leaves this group out of the MIB.
      if ( NhasCgtpMetaNode != null ) {
          // Tell the meta which MIB it belongs to
          NhasCgtpMetaNode.registerTableNodes(this, server);
          // Instantiate the standard object, representing the group
          NhasCgtpMBean NhasCgtpGroupMBean =
                 (NhasCgtpMBean) createNhasCgtpMBean("NhasCgtp", groupOid, groupObjName, server);
          // Tell the meta to use the new MBean as its customized implementation
          NhasCgtpMetaNode.setInstance(NhasCgtpGroupMBean);
          // Register the group Mbean in the group MIB.
          registerGroupNode("NhasCgtp", groupOid, groupObjName, NhasCgtpMetaNode, 
                              NhasCgtpGroupMBean, server);
      }
    }

    /**
     * Factory method for NhasCgtpMeta class.
     * Enables to customize the NhasCgtpMeta object by subclassing.
     * <br>If the NhasCgtpMeta class is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasCgtpMeta
     */
    protected NhasCgtpMeta createNhasCgtpMetaNode(String groupName,
                                                  String groupOid,
                                                  ObjectName groupObjName,
                                                  MBeanServer server) {
       // -------------------------------------------------------------
       //
       // Instantiate you own NhasCgtpMeta subclass if needed.
       // -------------------------------------------------------------
       return new NhasCgtpMeta(this, objectserver);
    }

    /**
     * Factory method for NhasCgtpMBean class.
     * Enables to customize the NhasCgtpMBean object by subclassing.
     * <br>If the NhasCgtpMBean object is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasCgtpMBean
     */
    protected Object createNhasCgtpMBean(String groupName,
                                         String groupOid,
                                         ObjectName groupObjName,
                                         MBeanServer server) {
      if (server != null)
         return new NhasCgtp(this, server);
      return new NhasCgtp(this);
    }


    protected void initNhasCmmMasterNode(MBeanServer server) throws Exception{
      // This OID sits one level deeper than the RNFS and CGTP groups, alongside NhasCmmNode's OID.
      String  groupOid = getGroupOid("NhasCmmMasterNode", "1.3.6.1.4.1.42.2.105.2.1.1.1.2");
      ObjectName groupObjName = null ;
      if (server != null) {
          groupObjName = getGroupObjectName("NhasCmmMasterNode", groupOid, mibName
                        + ":name=com.sun.nhas.ma.snmp.NhasCmmMasterNode");
      }
      // Instantiates Metadata object for the NhasCmmMasterNode group
      NhasCmmMasterNodeMeta NhasCmmMasterNodeMetaNode=createNhasCmmMasterNodeMetaNode("NhasCmmMasterNode", groupOid, groupObjName, server);
      // A null meta from an overriding factory leaves this group out of the MIB.
      if ( NhasCmmMasterNodeMetaNode != null ) {
          // Tell the meta which MIB it belongs to
          NhasCmmMasterNodeMetaNode.registerTableNodes(this, server);
          // Instantiate the standard object, representing the group
          NhasCmmMasterNodeMBean NhasCmmMasterNodeGroupMBean =
                 (NhasCmmMasterNodeMBean) createNhasCmmMasterNodeMBean("NhasCmmMasterNode", groupOid, groupObjName, server);
          // Tell the meta to use the new MBean as its customized implementation
          NhasCmmMasterNodeMetaNode.setInstance(NhasCmmMasterNodeGroupMBean);
          // Register the group Mbean in the group MIB.
          registerGroupNode("NhasCmmMasterNode", groupOid, groupObjName, NhasCmmMasterNodeMetaNode, 
                              NhasCmmMasterNodeGroupMBean, server);
      }
    }

    /**
     * Factory method for NhasCmmMasterNodeMeta class.
     * Enables to customize the NhasCmmMasterNodeMeta object by subclassing.
     * <br>If the NhasCmmMasterNodeMeta class is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasCmmMasterNodeMeta
     */
    protected NhasCmmMasterNodeMeta createNhasCmmMasterNodeMetaNode(String groupName,
                                                                    String groupOid,
                                                                    ObjectName groupObjName,
                                                                    MBeanServer server) {
       // -------------------------------------------------------------
       //
       // Instantiate you own NhasCmmMasterNodeMeta subclass if needed.
       // -------------------------------------------------------------
       return new NhasCmmMasterNodeMeta(this, objectserver);
    }

    /**
     * Factory method for NhasCmmMasterNodeMBean class.
     * Enables to customize the NhasCmmMasterNodeMBean object by subclassing.
     * <br>If the NhasCmmMasterNodeMBean object is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasCmmMasterNodeMBean
     */
    protected Object createNhasCmmMasterNodeMBean(String groupName,
                                                  String groupOid,
                                                  ObjectName groupObjName,
                                                  MBeanServer server) {
      if (server != null)
         return new NhasCmmMasterNode(this, server);
      return new NhasCmmMasterNode(this);
    }


    protected void initNhasCmmNode(MBeanServer server) throws Exception{
      // Same steps as the master node group, under the sibling OID ending in .1.
      String  groupOid = getGroupOid("NhasCmmNode", "1.3.6.1.4.1.42.2.105.2.1.1.1.1");
      ObjectName groupObjName = null ;
      if (server != null) {
          groupObjName = getGroupObjectName("NhasCmmNode", groupOid, mibName
                        + ":name=com.sun.nhas.ma.snmp.NhasCmmNode");
      }
      // Instantiates Metadata object for the NhasCmmNode group
      NhasCmmNodeMeta NhasCmmNodeMetaNode=createNhasCmmNodeMetaNode("NhasCmmNode", groupOid, groupObjName, server);
      // A null meta from an overriding factory leaves this group out of the MIB.
      if ( NhasCmmNodeMetaNode != null ) {
          // Tell the meta which MIB it belongs to
          NhasCmmNodeMetaNode.registerTableNodes(this, server);
          // Instantiate the standard object, representing the group
          NhasCmmNodeMBean NhasCmmNodeGroupMBean =
                 (NhasCmmNodeMBean) createNhasCmmNodeMBean("NhasCmmNode", groupOid, groupObjName, server);
          // Tell the meta to use the new MBean as its customized implementation
          NhasCmmNodeMetaNode.setInstance(NhasCmmNodeGroupMBean);
          // Register the group Mbean in the group MIB.
          registerGroupNode("NhasCmmNode", groupOid, groupObjName, NhasCmmNodeMetaNode, 
                              NhasCmmNodeGroupMBean, server);
      }
    }

    /**
     * Factory method for NhasCmmNodeMeta class.
     * Enables to customize the NhasCmmNodeMeta object by subclassing.
     * <br>If the NhasCmmNodeMeta class is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasCmmNodeMeta
     */
    protected NhasCmmNodeMeta createNhasCmmNodeMetaNode(String groupName,
                                                        String groupOid,
                                                        ObjectName groupObjName,
                                                        MBeanServer server) {
       // -------------------------------------------------------------
       //
       // Instantiate you own NhasCmmNodeMeta subclass if needed.
       // -------------------------------------------------------------
       return new NhasCmmNodeMeta(this, objectserver);
    }

    /**
     * Factory method for NhasCmmNodeMBean class.
     * Enables to customize the NhasCmmNodeMBean object by subclassing.
     * <br>If the NhasCmmNodeMBean object is customized, then the method
     * must be redefined in order to return an instance of the subclass.
     * @param groupName name of the group
     * @param groupOid OID of the group
     * @param groupObjName name of the ObjectName used to register the group if any.
     * <i>Can be null</i>
     * @param server MBeanServer in which this group will be registered. Can 
     * be null.
     * @return A new instance of NhasCmmNodeMBean
     */
    protected Object createNhasCmmNodeMBean(String groupName,
                                            String groupOid,
                                            ObjectName groupObjName,
                                            MBeanServer server) {
      if (server != null)
         return new NhasCmmNode(this, server);
      return new NhasCmmNode(this);
    }




    /**
     * Final and set at construction, so the null checks below can never fire; a null name is
     * ignored on register and gives null on lookup.
     */
    protected final Hashtable metadatas = new Hashtable();

   /**
    * Registers a table metadata object under the given name.
    */
    public void registerTableMeta(String name, SnmpMibTable meta) {
       if(metadatas == null) return;
       if(name == null) return;
       // A second registration under the same name replaces the earlier meta.
       metadatas.put(name,meta);
    }

   /**
    * Gets the table metadata registered under {@code tableName}.
    * Returns {@code null} if no table were registered with this name
    * @param tableName The name of the table to be returned.
    * @return The {@link com.sun.jdmk.snmp.agent.SnmpMibTable} metadata object
    *         registered under {@code tableName}.
    */
    public SnmpMibTable getRegisteredTableMeta(String tableName) {
       if(metadatas == null) return null;
       if(tableName == null) return null;
       return (SnmpMibTable) metadatas.get(tableName);
    }

   /**
    * Gets the SnmpStandardObjectServer object
    * @return The {@link com.sun.jdmk.snmp.agent.SnmpStandardObjectServer} for
    *         this MIB.
    */
    public SnmpStandardObjectServer getStandardObjectServer() {
        // Created on demand, so the server is available even if called before populate.
        if(objectserver == null) objectserver = new SnmpStandardObjectServer();
        return objectserver;
    }
 

}
