/*
 * Authenticates Liberty web requests by trusting a user id header sent from a listed proxy
 * address. The server calls initialize with configuration properties to fill the proxy list.
 * isTargetInterceptor claims every request, and negotiateValidateandEstablishTrust checks the
 * header and the caller's address before building a Subject through createSubject. printMsg writes
 * timestamped trace lines to standard output.
 */
package com.ibm.cicsdev.liberty.tai;

import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.websphere.security.WebTrustAssociationFailedException;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.tai.TrustAssociationInterceptor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Interceptor implements TrustAssociationInterceptor {

    /**
     * Empty until initialize runs, so any request arriving before then is refused.
     */
    private List<String> trustedProxies = new ArrayList<String>();

    @Override
    public void cleanup() {

    }

    @Override
    public String getType() {
        return "TAI Inteceptor " + getVersion();
    }

    @Override
    public String getVersion() {
        return "TAI v1";
    }

    @Override
    public int initialize(Properties props)
            throws WebTrustAssociationFailedException {
        printMsg("@@ Initialising TAI Intercept class " + getType());
        trustedProxies = Arrays.asList(props.getProperty("trustedProxies", "").split("\\s*,\\s*"));
        // Zero tells the server initialization succeeded.
        return 0;
    }

    @Override
    public boolean isTargetInterceptor(HttpServletRequest req)
            throws WebTrustAssociationException {
        printMsg("@@ Is TARGET INTERCEPTOR: yes ");
        return true;
    }

    @Override
    public TAIResult negotiateValidateandEstablishTrust(
            HttpServletRequest request, HttpServletResponse response)
            throws WebTrustAssociationFailedException {
        String userid = request.getHeader("iv-user");
        // A missing header or an unlisted remote address returns 401 with no Subject, so both
        // checks must pass.
        if (userid == null || !trustedProxies.contains(request.getRemoteAddr())) {
            return TAIResult.create(HttpServletResponse.SC_UNAUTHORIZED);
        }
        
        try {
            printMsg("@@ --------------> YEP, calling some external provider now !");
        }catch(Exception e) {
            return TAIResult.create(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); // return TAI SERVER ERROR
        }
        
        printMsg("TAI - Establishing trust to user("+userid+")");        
        Subject subject = createSubject(userid);
        return TAIResult.create(HttpServletResponse.SC_OK, "ignored", subject);
    }
    
    public static String formatTime() {   
    	// A new formatter is made on each call, and its locale default pattern is replaced by the
    	// fixed one.
    	SimpleDateFormat dfTime = (SimpleDateFormat) DateFormat.getTimeInstance();
    	dfTime.applyPattern("dd/MM/yy HH:mm:ss:SSS");
    	return dfTime.format(new Date());
    } 	
    
    
	public static void printMsg(String msg){
		System.out.println( formatTime() + " "+ msg);
		System.out.flush();
	}    
    
    /**
     * Both uniqueId and securityName are set to the user id, and the groups list holds three fixed
     * names plus that same id.
     */
    private Subject createSubject(String user) {

        List<String> groups = new ArrayList<String>();
        groups.add("vratnik");
        groups.add("user");
        groups.add("vratnicka");
        groups.add(user);

        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        properties.put("com.ibm.wsspi.security.cred.uniqueId", user);
        properties.put("com.ibm.wsspi.security.cred.securityName", user);
        properties.put("com.ibm.wsspi.security.cred.groups", groups);

        Subject subject = new Subject();
        // The server reads these keys from the Subject's public credentials to form the caller's
        // identity.
        subject.getPublicCredentials().add(properties);
        return subject;
    }

}
