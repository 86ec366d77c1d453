/*
 * Turns the text that the native library reports into ReplicatedSlice objects for replicated
 * slices. The caller builds the provider with the library name and two configuration strings, then
 * calls init() to load the library and start the native side before any other call. getAllBulk
 * splits the native report on whitespace and passes each record to createSlice, which splits it on
 * colons. getBulk does the same for one named slice. The native methods can also be called
 * directly.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.NhasStatisticsProvider;
import com.sun.nhas.ma.util.UnavailableStatisticException;

import java.util.StringTokenizer;

public class RnfsStatisticsProvider implements NhasStatisticsProvider {
    private final static TraceSupport dsupport = new TraceSupport( CGHATrace.DEBUG_LEVEL, 
            MATrace.MA_TYPE, RnfsStatisticsProvider.class.getSimpleName(), "createSlice");

    /**
     * These values are kept until init(): lib names the library passed to System.loadLibrary, and
     * rdc and sdbc go to the native init.
     */
    String rdc = null;
    String sdbc = null;
    String lib = null;

    public RnfsStatisticsProvider(String rdc, String sdbc, String lib){
        this.rdc = rdc;
        this.sdbc = sdbc;
        this.lib = lib;
    }


    public ReplicatedSlice[] getAllBulk(){

        // When the native side returns null, this method returns null rather than an empty array,
        // so callers must check for both.
        String flat = getAllSliceInfo();

        if ( flat == null)
            return null;

        // The default delimiters are whitespace, so each whitespace-separated token is one slice
        // record and countTokens sizes the array exactly.
        StringTokenizer allSlices = new StringTokenizer(flat);

        ReplicatedSlice[] rslices = new ReplicatedSlice[allSlices.countTokens()];

        if ( dsupport.isInterested() ){
            dsupport.send("getAllBulk","Flat is :"+flat);
        }

        int i = 0;
        while(allSlices.hasMoreTokens()){
            // An entry can be partly filled, or null, when its record is malformed, because
            // createSlice catches parse failures.
            rslices[i] = createSlice(allSlices.nextToken());
            i++;
        }

        return rslices;
    }

    public ReplicatedSlice getBulk( String name){
        // A null result from getSliceInfo reaches createSlice, where the tokenizer fails, the
        // exception is caught, and null is returned.
        return createSlice( getSliceInfo(name) );
    }

    public void init() throws UnavailableStatisticException{
        // The library must be loaded before the native init is called, or the JVM throws
        // UnsatisfiedLinkError.
        System.loadLibrary(lib);
        init(this.rdc, this.sdbc);
    }

    /**
     * The record is
     * "dual:link:primaryHost:primaryFile:secondaryHost:secondaryFile:needed:completed". For
     * example, "0:1:h1:f1:h2:f2:10.0:50.0" gives dual code 0, link code 1, syncNeeded 10.0 and
     * syncCompleted 50.0.
     */
    private ReplicatedSlice createSlice(String flat){

        if ( dsupport.isInterested() ){
            dsupport.send("Flat is :"+flat);
        }
            

        ReplicatedSlice rslice = null;
        try {
            
            StringTokenizer replicatedSliceInfoTokens = new StringTokenizer(flat, ":");
            rslice = new ReplicatedSlice();
            rslice.primary = new Slice();
            rslice.secondary = new Slice();
            // get DualCopyStatus
            rslice.dualStatus = (DualCopyStatus) DualCopyStatus.ENUM.forCode(
                    Integer.parseInt(replicatedSliceInfoTokens.nextToken()));

            // get LinkStatus
            rslice.linkStatus = (LinkStatus) LinkStatus.ENUM.forCode(Integer.parseInt(replicatedSliceInfoTokens.nextToken()));
            // get Primary slice host
            rslice.primary.host = replicatedSliceInfoTokens.nextToken();
            // get Primary slice
            rslice.primary.file = replicatedSliceInfoTokens.nextToken();
            // get Secondary slice host
            rslice.secondary.host = replicatedSliceInfoTokens.nextToken();
            // get Secondary slice
            rslice.secondary.file = replicatedSliceInfoTokens.nextToken();
            
            // get Amount of data to sync
            rslice.syncNeeded = Float.parseFloat(replicatedSliceInfoTokens.nextToken());
            
            // get percentage of synced data
            rslice.syncCompleted = Float.parseFloat(replicatedSliceInfoTokens.nextToken());
        } catch ( Exception ex ){
            System.out.println("Malformed bulk string value");
            ex.printStackTrace();
        }
        // After a failure, the fields parsed before it stay set, such as the codes and hosts when
        // a float fails to parse.
        return rslice;
    }

    /**
     * Every native method is synchronized on this instance, so native calls from different threads
     * run one at a time.
     */
    public synchronized native String getSliceInfo(String deviceName);
    public synchronized native String getAllSliceInfo();
    public synchronized native String getValues();
    public synchronized native void init(String rdc, String sdbc) throws UnavailableStatisticException;
    public synchronized native String[] getPrimaries();
    public synchronized native String[] getSecondaries();

    public synchronized native int getLinkStatus(String slice);
    public synchronized native int getDualCopyStatus(String slice);
    public synchronized native Slice getPrimarySlice(String slice);
    public synchronized native Slice getSecondarySlice(String slice);
    public synchronized native float getNeededRecoveryPercentage(String slice);
    public synchronized native float getCompletedRecoveryPercentage(String slice);

}
