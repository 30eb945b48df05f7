package org.selmeren.core.scs.tinyos;

import java.util.Collection;
import java.util.HashMap;

import net.tinyos.message.MoteIF;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.Connector;
import org.selmeren.core.scs.DataHandler;

/**
 * 
 * SerialBasedConnector is used to implement both two style of connectors to TinyOS:
 * <ul>
 * <li>sensor connector: send commands to a TinyOS network and collect data</li>
 * <li>database connector: namely TinyDB connector</li>
 * </ul>
 * 
 * <p>For the serial based connector, it needs two property parameters:</p>
 * <ul>
 * <li>communication string: describe how to connect to the TinyOS mote through e.g. serial port</li>
 * <li>group id: the group id of the TinyOS mote which attached to the computer</li>
 * </ul>
 * 	
 * <p>The properties for ObjectFactory are read as follows:</p>
 * <ul>
 * <li>serial.mode: when set to <code>sim</code>, the connector uses the <code>tossim-serial</code> source</li>
 * <li>serial.comm-string: the communication string used otherwise,
 *     e.g. <code>sf@localhost:9001</code> or <code>serial@COM1:mica2</code>;
 *     defaults to <code>sf@localhost:9001</code></li>
 * <li>serial.group-id: the group id of the attached mote</li>
 * <li>org.selmeren.core.DataHandler: an optional data handler class</li>
 * </ul>
 */
public abstract class SerialBasedConnector implements Connector {

    public static String DEFAULT_COMM_STRING = "sf@localhost:9001";
    public static String DEFAULT_MODE = "sim"; // simulation environment
    public static int DEFAULT_GROUP_ID = -1; // all group 
	
	/** The log object for this class using the commons-log library. */
    private static Log log = LogFactory.getLog(SerialBasedConnector.class);
    
    /**
     * One factory shared by every connector instance and subclass; getFactory() hands out this
     * same object.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /** the string of communication protocol, i.e. sf@host:port for using SerialForwarder */
    private String commString;
    
    /** the group id of the sensor connected by serial. */
    private int groupId;
    
    private DataHandler handler = null;
    
    /**
     * Caches MoteIF objects under the comm string followed directly by the group id, e.g.
     * "sf@localhost:9001" and group 5 give the key "sf@localhost:90015".
     */
    private HashMap motes = new HashMap();
    
	public SerialBasedConnector(DataHandler handler) {
		setHandler(handler);
		try {
			// init() runs inside the base constructor, before subclass field initializers and
			// constructor bodies, so postInit() and provideDataHandler() see subclass fields
			// unset.
			init();
		} catch(Exception ex) {
			// Checked failures from init() become unchecked, so the constructors declare no
			// exceptions.
			throw new RuntimeException(
					"[" + getClass().getName() +
					"] Failed to initialize due to " + ex.getMessage(), ex);
		}
	}
	
	public SerialBasedConnector() {
		this(null);
	}
	
	protected Collection getResult(BaseListener listener) {
		Collection result = null;
		
		// Polls until the listener produces a result, with no timeout. An interrupt ends the wait
		// with a null result and is kept for the caller.
		while (true) {
			try {
				result = listener.getResult();
				break;
			} catch (DataUnavailableException ex) {
				// should wait for some time and try again
				try {
                                        System.out.println("Data is not available now,please try again later");
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					break;
				} 
			}
		}
		
		return result;
	}

	/**
	 * Returns the handler given to the constructor or setHandler(), else the one init() chose
	 * from the factory property or provideDataHandler().
	 */
	public DataHandler getHandler() {
		return handler;
	}
	
	public void setHandler(DataHandler handler) {
		this.handler = handler;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public String getCommString() {
		return commString;
	}
    /**
     * Returns the MoteIF for the given group id, creating and caching it if needed.
     */
    public synchronized MoteIF getMoteIF(int groupId) {
    	// Synchronized so two callers cannot both miss the cache and open two sources for the same
    	// key. Creation errors come back unchecked.
    	try {
    		String combinedKey = commString + groupId;
        	MoteIF moteIF = (MoteIF) motes.get(combinedKey);
        	
        	if (moteIF == null) {
        		moteIF = TinyUtil.getMoteIF(commString, groupId);
        		motes.put(combinedKey, moteIF);
        	}
    		
    		return moteIF;
    	}
    	catch(Exception ex) {
    		throw new RuntimeException(
					"Failed to create mote due to " + ex.getMessage(), ex);
    	}
    	
    }
    
	protected void init() throws Exception {

		System.err.println("init() SerialBasedConnector");
		String mode = factory.getProperty("serial.mode");		
		
		// make simpler using simulation mode
		if (DEFAULT_MODE.equalsIgnoreCase(mode)) {
			commString = "tossim-serial"; // need to use TOSSIM
		}
		else {
			commString = factory.getProperty("serial.comm-string");
			if (commString == null) {
				commString = DEFAULT_COMM_STRING;
			}
		}
				
		try {
			// A missing property makes parseInt throw, as does a non-numeric one; both fall back
			// to DEFAULT_GROUP_ID (-1).
			groupId = Integer.parseInt(factory.getProperty("serial.group-id"));
		}
		catch(Exception ex) {
			groupId = DEFAULT_GROUP_ID;
		}
                System.err.println("init() - before middle - SerialBasedConnector");

		// if the MoteIF for the specific groupId has not been created,
		// created it, otherwise do nothing
		String combinedKey = commString + groupId;
                System.err.println("combined key:"+combinedKey);
		// The mote is opened eagerly, so an unusable comm string fails construction rather than
		// the first read or send.
		if (motes.containsKey(combinedKey) == false) {
			MoteIF moteIF = TinyUtil.getMoteIF(commString, groupId);
			motes.put(combinedKey, moteIF);
		}

		// use extension point
		
		if (handler == null) {
			String handlerClass = 
				factory.getProperty("org.selmeren.core.DataHandler");
		System.out.println("PING: handlerClass.toString() ="+handlerClass);
			if ((handlerClass == null) ||
				("".equals(handlerClass))) {
				
				// use default handler
				handler = provideDataHandler();
		System.out.println("PONG: handler.toString = "+handler.toString());
			}
			else {
				// prefer probing from factory
				handler = (DataHandler)factory
					.createObject("org.selmeren.core.DataHandler");
			}
		}

		// postInit() runs after commString, groupId, the mote and the handler are all set.
		postInit();
				
		if (log.isInfoEnabled()) {
			log.info("[" + getClass().getName() +
					"] Get a mote for '" + groupId +
					"' from '" + commString + "'");
		}
                System.err.println("init() - end -SerialBasedConnector");
	}

	/**
	 * Factory method for the default data handler.
	 *
	 * This method permits subclasses to provide a specific 
	 * data handler for that concrete subclass.
	 */
	protected abstract DataHandler provideDataHandler();
	
	protected abstract void postInit() throws Exception;
	
	public static ObjectFactory getFactory() {
		return factory;
	}
}
