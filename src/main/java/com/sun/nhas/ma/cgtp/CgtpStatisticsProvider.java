/*
 * Reads CGTP link statistics from a KernelStat source named "cgtp" and turns its text output into
 * addresses, counters and ReliableLinkStatistics objects. init must run first, because it creates
 * the KernelStat that every other method reads through the provider field. Bulk text is split on
 * whitespace into one record per link. Each record is split on KernelStat.SEPARATOR into a remote
 * host followed by name/value pairs, which createLink maps onto arrays sized by nbNet. Keys such
 * as "itf:N", "gw:N", "rcv:N" and "snd:N" carry a network index N, and address values arrive as
 * decimal numbers that ipaddress renders in dotted form.
 */
package com.sun.nhas.ma.cgtp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.UnsignedInt;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.KernelStat;
import com.sun.nhas.ma.util.NhasRuntimeException;
import com.sun.nhas.ma.util.NhasStatisticsProvider;
import com.sun.nhas.ma.util.UnavailableStatisticException;

import java.util.HashSet;

/**
 * <p>A provider of CGTP statistics for CGHA and NHAS</p>
 */
public class CgtpStatisticsProvider
	implements NhasStatisticsProvider
{
	/**
	 * Stays null until init; every other method reads through it, so calling them before init
	 * throws NullPointerException.
	 */
	private KernelStat provider = null;
	/**
	 * Number of networks per link; it sizes every per-network array and bounds the index loops, so
	 * an index N in a record must be below this value.
	 */
	private int nbNet = 0;

    /**
     * Debug trace channel; each call site checks isInterested first, so message strings are only
     * built when tracing is on.
     */
    private static final TraceSupport dsupport =
	    new TraceSupport (CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE, "CgtpStatisticsProvider", "");

    private static final TraceSupport esupport =
	    new TraceSupport (CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE, "CgtpStatisticsProvider", "");

	/**
	 * The count is stored without checks; a negative value makes the array allocations in
	 * createLink and the per-network getters throw NegativeArraySizeException.
	 */
	public CgtpStatisticsProvider(int nbNetworks) {
		nbNet = nbNetworks;

        if (dsupport.isInterested())
            dsupport.send("Constructor", 
                "CGTP nb of networks : " + nbNetworks);

	}

	/**
	 * Returns one element per whitespace-separated record. An element is null when createLink
	 * rejects its record, so callers must check each one, and the whole result is null when the
	 * provider returns no list.
	 */
	ReliableLinkStatistics[] getBulk() {
        String links = provider.statGetValuesList();
		
        if (links == null)
            return null;

        // Prepare for parsing
        java.util.StringTokenizer strt = new java.util.StringTokenizer (links);
        ReliableLinkStatistics[] linkStats = new ReliableLinkStatistics[strt.countTokens()];
        int i=0;        

        // One link description per token
        while (strt.hasMoreTokens()) {
            linkStats[i] = createLink(strt.nextToken());
            i++;
        }

		return linkStats;
	}

	public ReliableLinkStatistics getBulk(
			int connID,
			String remoteCgtpAddress
			) {
        String link = provider.statGetValues(connID, remoteCgtpAddress);
		
        if (link == null)
            return null;

        // The single-link values lack the host field that createLink reads first, so the remote
        // address is prepended with the same separator.
        link = remoteCgtpAddress + KernelStat.SEPARATOR + link;
		return createLink(link);
	}

	/**
	 * Keeps only the provider headers, each "connID SEP name SEP address", whose address resolves,
	 * and returns them space-separated in the same three-part form; null when there are no headers
	 * or none survive.
	 */
	public String getValues() {
		StringBuffer linkStats = new StringBuffer();
        boolean hostFound = false;

        // Extract CGTP statistics from CGHA
        String headers = provider.getHeaders();

        if (headers == null)
            return null;
        
        // Prepare for parsing
        java.util.StringTokenizer strt = new java.util.StringTokenizer (headers);
        String connID = null;
        String cgtpAddress = null; 
        String name = null;

        // Each header is made of connID, name and address
        while (strt.hasMoreTokens()) {
            name = strt.nextToken();

            // Headers whose address part is not a host are ignored.
            java.util.StringTokenizer strt2 = new java.util.StringTokenizer (name, KernelStat.SEPARATOR);

            // A header with fewer than three separator-delimited parts makes nextToken throw
            // NoSuchElementException here, outside the try block.
            connID = strt2.nextToken();
            name = strt2.nextToken();
            cgtpAddress = strt2.nextToken();
            
            try {
                // getByName may perform a name lookup; any exception skips this header, so headers
                // whose third part is not an address drop out.
                java.net.InetAddress.getByName(cgtpAddress);
            } catch (Exception e) {
                continue;
            }
            
            // Puts one space between entries, matching the whitespace tokenizing that
            // getRemoteCgtpAddresses applies to this result.
            if (linkStats.length() != 0) 
                linkStats.append(" ");

            // And we return a list with separating separator like
            // connID, link, cgtpAddress, connID, link, cgtpAddress, ...
            linkStats.append(connID + KernelStat.SEPARATOR + name + KernelStat.SEPARATOR + cgtpAddress);
            hostFound = true;
        } 

        if (!hostFound)
            return null;
        else
            return linkStats.toString();
	}

	public void init()
		throws UnavailableStatisticException {
        provider = new KernelStat("cgtp");

		// A null header list is taken to mean the statistics are absent and is reported as
		// UnavailableStatisticException.
		if (provider.getHeaders() == null)
            throw new UnavailableStatisticException("CGTP statistics not available");
	}

	/**
	 * Collects the "local" value of every link and converts each to dotted form. Duplicates are
	 * removed through a HashSet, so the order of the returned array is not defined; the result is
	 * null when no value or no token exists.
	 */
	String[] getLocalCgtpAddresses() {

		String values = provider.statGetValueList("local");

		// No local address available
		if (values == null)
            return null;
		 
		java.util.StringTokenizer strt = new java.util.StringTokenizer (values);

		if (strt.countTokens() == 0)
            return null;

		// Here we use Set to eliminate the repetions.
		HashSet valuesSet = new HashSet(); 
		int i=0;

		// We are interested in the local cgtp addresses
		while (strt.hasMoreTokens()) {
			valuesSet.add(ipaddress(strt.nextToken()));
			i++;
		}
		
		// Return the addresses list
		Object [] objects = valuesSet.toArray();
		String [] addresses = new String[objects.length];
		
		// Copy the addresses
		for (i=0; i < objects.length; ++i)
			addresses[i] = ((String)objects[i]);

		return addresses;
	}

	String[] getRemoteCgtpAddresses() {

		String values = getValues();

        if (values == null)
            return null;

        // Unparse the returned name list and return only address part
        java.util.StringTokenizer strt = new java.util.StringTokenizer (values);
		String[] addresses = new String[strt.countTokens()];
        int nb=0;

        while (strt.hasMoreTokens()) {
            String header = strt.nextToken();

            java.util.StringTokenizer strt2 = new java.util.StringTokenizer (header, KernelStat.SEPARATOR);

            strt2.nextToken(); // Skip connID
            strt2.nextToken(); // Skip link tag information
            
            addresses[nb] = strt2.nextToken();
            ++nb;
        }
		
		return addresses;
	}

	public String getLocalCgtpAddress(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
		// Reads the "local" field of one link; the numeric text is converted to dotted form, and
		// null is passed through when the provider has no value.
		String value = provider.statGetStringValue(connID, remoteCgtpAddresse, "local");

		// unable to retrieve the value for this address
		if (value == null)
            return null;

		return ipaddress(value);
	}

	/**
	 * Queries "itf:0" through "itf:(nbNet-1)" one at a time; an element is null where the provider
	 * has no value for that index.
	 */
	String[] getSubInterfaceAddresses(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
		String[] addresses = new String[nbNet];

        for (int i = 0; i < nbNet; i++) {
			addresses[i] = getSubInterfaceAddresse(connID, remoteCgtpAddresse, i);
		}

		return addresses;
	}

	/**
	 * Same per-index pattern as the sub-interface addresses, using "gw:N" keys.
	 */
	String[] getGatewayAddresses(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
        
        String[] gws = new String[nbNet];

        for (int i = 0; i < nbNet; i++) {
			gws[i] = getGatewayAddresse(connID, remoteCgtpAddresse, i);
		}

		return gws;
	}

	int getFilterSuccessCount(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
		return provider.statGetIntegerValue(connID, remoteCgtpAddresse, "flt_success");
	}

	int getFilterFailureCount(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
		return provider.statGetIntegerValue(connID, remoteCgtpAddresse, "flt_failures");
	}

	/**
	 * One received counter per network, read from the "rcv:N" key of index N; the sent counters
	 * below use "snd:N" the same way.
	 */
	int[] getSubInterfaceReceivedCount(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
		int[] receivedCount = new int[nbNet];
        
        for (int i = 0; i < nbNet; i++) {
		    receivedCount[i] = getSubInterfaceReceivedCount(connID, remoteCgtpAddresse, i);
		}

		return receivedCount;	
	}

	int[] getSubInterfaceSentCount(int connID, String remoteCgtpAddresse) throws NhasRuntimeException {
		int[] sentCount = new int[nbNet];
        
        for (int i = 0; i < nbNet; i++) {
		    sentCount[i] = getSubInterfaceSentCount(connID, remoteCgtpAddresse, i);
		}

		return sentCount;
	}

	private int getSubInterfaceReceivedCount(int connID, String remoteCgtpAddresse, int nb) throws NhasRuntimeException {
		return provider.statGetIntegerValue(connID, remoteCgtpAddresse, "rcv:" + nb);
	}

	private int getSubInterfaceSentCount(int connID, String remoteCgtpAddresse, int nb) throws NhasRuntimeException {
		return provider.statGetIntegerValue(connID, remoteCgtpAddresse, "snd:" + nb);
	}

	/**
	 * Parses "host SEP name SEP value SEP name SEP value ...". Returns null when there is no first
	 * token or when it does not resolve as a host.
	 */
	private ReliableLinkStatistics createLink(String values) {
        String fieldName = null;
        String value = null;

        // Prepare for parsing
        java.util.StringTokenizer strt = new java.util.StringTokenizer (values, KernelStat.SEPARATOR);

        if (dsupport.isInterested())
            dsupport.send("createLink", 
                            "Received string :" + values);
        

        // Remote cgtp address
        String cgtpHost = null; 

        if (strt.hasMoreTokens()) {
            // Check that is a cgtp host
            cgtpHost = strt.nextToken();

            if (cgtpHost == null) {
                return null;
            }
            
            try {
                java.net.InetAddress.getByName(cgtpHost);
            } catch (java.net.UnknownHostException ex) {
                if (dsupport.isInterested())
                    dsupport.send("createLink", 
                            "Not a host :" + cgtpHost);
                return null;
            }

        } else {
            return null;
        }


        // Else creates the cgtp information !
        ReliableLinkStatistics rls = new ReliableLinkStatistics();

        // The arrays are sized by nbNet, so a field index of nbNet or more throws
        // ArrayIndexOutOfBoundsException, and any index the record never mentions stays null.
        rls.subInterfaceAddresses = new String[nbNet];
	    rls.gatewayAddresses = new String[nbNet];
	    rls.subInterfaceReceivedCount = new UnsignedInt[nbNet];
	    rls.subInterfaceSentCount = new UnsignedInt[nbNet];
        rls.remoteCgtpAddress = cgtpHost;

        // Parse the fields
        while (strt.hasMoreTokens()) {
            // The rest of the string is composed 
            // of group of 2 information, name and value.
            fieldName = strt.nextToken();
            // Fields come in name/value pairs; an odd count leaves a name without a value, and
            // nextToken then throws NoSuchElementException.
            value = strt.nextToken();

            if (dsupport.isInterested())
                dsupport.send("createLink", 
                    "name :" + fieldName + "=" + value);

            // "local" is the only branch that continues. The other names are matched by
            // independent checks, and a name matching none of them is ignored.
            if (fieldName.equals("local")) {
                    value = ipaddress(value);
                   
                    rls.localCgtpAddress = value;
                    
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Local address " + value);
    
                    continue;
                }
    
                if (fieldName.equals("flt_failures")) {
                    // The counter text must fit an int, otherwise parseInt throws
                    // NumberFormatException.
                    rls.filterFailureCount = UnsignedInt.make(Integer.parseInt(value));
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Filt failures " + rls.filterFailureCount);
                }
    
                if (fieldName.equals("flt_success")) {
                    rls.filterSuccessCount = UnsignedInt.make(Integer.parseInt(value));
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Filt success " + rls.filterSuccessCount);
                }
    
                if (fieldName.startsWith("gw:")) {
                    java.util.StringTokenizer strt2 = new java.util.StringTokenizer (fieldName, ":");
                    
                    strt2.nextToken();
                    // For example, "gw:2" splits on ':' into "gw" and "2", giving index 2. The
                    // itf, rcv and snd branches read their indexes the same way.
                    int gateway = Integer.parseInt(strt2.nextToken());
    
                    rls.gatewayAddresses[gateway] = ipaddress(value);
                    
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Gateway " + gateway + ": " + rls.gatewayAddresses[gateway]);
                }
    
                if (fieldName.startsWith("itf:")) {
                    java.util.StringTokenizer strt2 = new java.util.StringTokenizer (fieldName, ":");
                    
                    strt2.nextToken();
                    int networkInterface = Integer.parseInt(strt2.nextToken());
    
                    rls.subInterfaceAddresses[networkInterface] = ipaddress(value);
                    
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Interface " + networkInterface + ": " + rls.subInterfaceAddresses[networkInterface]);
                }
    
                if (fieldName.startsWith("rcv:")) {
                    java.util.StringTokenizer strt2 = new java.util.StringTokenizer (fieldName, ":");
                    
                    strt2.nextToken();
                    int networkInterface = Integer.parseInt(strt2.nextToken());
    
                    rls.subInterfaceReceivedCount[networkInterface] = UnsignedInt.make(Integer.parseInt(value));
                    
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Received " + networkInterface + ": " + rls.subInterfaceReceivedCount[networkInterface]);
                }
    
                if (fieldName.startsWith("snd:")) {
                    java.util.StringTokenizer strt2 = new java.util.StringTokenizer (fieldName, ":");
                    
                    strt2.nextToken();
                    int networkInterface = Integer.parseInt(strt2.nextToken());
    
                    rls.subInterfaceSentCount[networkInterface] = UnsignedInt.make(Integer.parseInt(value));
                    
                    if (dsupport.isInterested())
                        dsupport.send("createLink", 
                            "Sent " + networkInterface + ": " + rls.subInterfaceSentCount[networkInterface]);
                }
            }
            // Counters and addresses absent from the record keep their null defaults in the
            // returned object.
            return rls;
	}
	
	private String getGatewayAddresse(int connID, String remoteCgtpAddresse, int nb) throws NhasRuntimeException {

		String value = provider.statGetStringValue(connID, remoteCgtpAddresse, "gw:" + nb);

		if (value == null)
			return null;

		return ipaddress(value);
	}
	
	private String getSubInterfaceAddresse(int connID, String remoteCgtpAddresse, int nb) throws NhasRuntimeException {
		String value = provider.statGetStringValue(connID, remoteCgtpAddresse, "itf:" + nb);

		if (value == null)
			return null;

		return ipaddress(value);
	}

	/**
	 * Checks the same record layout as createLink and counts the "itf:" fields, adding to the
	 * current nbNet rather than replacing it. Returns whether any such field was seen, and false
	 * when the host check fails.
	 */
	private boolean calculateNbNetworks(String values) {
        // States
        boolean hasNetworkInterface = false;
        String fieldName = null;
        String adresse = null;

        // Prepare for parsing
        java.util.StringTokenizer strt = new java.util.StringTokenizer (values, KernelStat.SEPARATOR);

        if (dsupport.isInterested())
            dsupport.send("calculateNbNetworks", 
                            "Received string :" + values);
        
        // Peek the cgtp host
        String cgtpHost = null; 

        if (strt.hasMoreTokens()) {
            // Check that is a cgtp host
            cgtpHost = strt.nextToken();

            if (cgtpHost == null) {
                return false;
            }
            
            try {
                java.net.InetAddress.getByName(cgtpHost);
            } catch (java.net.UnknownHostException ex) {
                if (dsupport.isInterested())
                    dsupport.send("calculateNbNetworks", 
                            "Not a host :" + cgtpHost);
                return false;
            }

        } else {
            return false;
        }

        // Parse the fields
        while (strt.hasMoreTokens()) {
            // The rest of the string is composed 
            // of group of 2 information, name and value.
            fieldName = strt.nextToken();
            adresse = strt.nextToken();

            if (dsupport.isInterested())
                dsupport.send("calculateNbNetworks", 
                    "name :" + fieldName + "=" + adresse);


            if (fieldName.startsWith("itf:")) {
                hasNetworkInterface = true;
                ++nbNet;

                if (dsupport.isInterested())
                    dsupport.send("calculateNbNetworks", 
                    "Interface found");
            }
        }
        
		return hasNetworkInterface;
	}

	// Converts a numeric address into dotted notation; the first part keeps all high-order bits.
	private String ipaddress(String adresse) {
		long ipl = Long.parseLong(adresse); 
		long masque = 0xFF000000L;
		
		String result = "";
		
		for (int i=0; i < 4; ++i) {
			long part = (i == 0) ? (ipl & ~0xFFFFFFL) >> 24 : (ipl & masque) >> (8 * (3-i));
			if (i!=0)
				result += "."+part;
			else
				result += part;
			// Shifting the mask right by 8 moves it onto the next lower byte for the following
			// pass.
			masque = masque >> 8;
		}
		
		return result;
	}
}
