/*
 * Lets the behaviour of a Jetty ProxyServlet be replaced one method at a time, at run time, by
 * Clojure functions held in a single map keyed by method name. Each override reads that map on
 * every call and invokes the fn it finds, passing this first, then its own arguments, with
 * primitives boxed. It casts or unboxes the fn's result to the Java return type, or calls the
 * ProxyServlet method when the key is absent. The map is the only state: it is set by
 * __initClojureFnMappings, merged into by __updateClojureFnMappings and read by
 * __getClojureFnMappings. Several overloads share one key, so a single fn can serve calls with
 * different argument counts.
 */
package puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentProvider;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.api.Response;
import org.eclipse.jetty.proxy.ProxyServlet;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.log.Logger;

// Each overridden method calls the Clojure fn mapped to its name, or the ProxyServlet method when none is mapped.
public class ProxyServlet$ff19274a extends ProxyServlet implements IProxy {
   /**
    * Maps method-name strings to Clojure fns and starts out null; RT.get on null yields null, so
    * every override falls through to ProxyServlet until a map is set. Volatile so that a map
    * installed on one thread is seen by request threads on their next lookup.
    */
   private volatile IPersistentMap clojureFnMap;

   /**
    * Java serialization of the servlet would call this; it always throws NotSerializableException,
    * and sneakyThrow lets that checked exception leave a method that declares none, so no instance
    * can be written out.
    */
   private void writeObject(ObjectOutputStream stream) {
      try {
         throw new NotSerializableException("puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a");
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * The read side fails the same way, so a stream naming this class can never be turned back into
    * an instance.
    */
   private void readObject(ObjectInputStream stream) {
      try {
         throw new NotSerializableException("puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a");
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * Replaces the whole map, so a key missing from the new map sends that method back to
    * ProxyServlet on its next call.
    */
   public void __initClojureFnMappings(IPersistentMap map) {
      this.clojureFnMap = map;
   }

   /**
    * Merges the argument into the current map through cons: an entry in the argument replaces one
    * with the same key and all other keys stay. It calls cons on the current value, so
    * __initClojureFnMappings must have set a map first.
    */
   public void __updateClojureFnMappings(IPersistentMap map) {
      this.clojureFnMap = (IPersistentMap)this.clojureFnMap.cons(map);
   }

   /**
    * Returns the held map itself; it is a persistent map, so callers cannot change the servlet's
    * lookups through it and must go through the two setters.
    */
   public IPersistentMap __getClojureFnMappings() {
      return this.clojureFnMap;
   }

   /**
    * A fn here receives only this and must return a String or nil; any other type fails the cast
    * with ClassCastException.
    */
   public String getHostHeader() {
      Object fn = RT.get(this.clojureFnMap, "getHostHeader");
      return fn != null ? (String)((IFn)fn).invoke(this) : super.getHostHeader();
   }

   /**
    * The fn gets this, the incoming request and the rewritten target, in that order, and must
    * return a Jetty client Request.
    */
   public Request newProxyRequest(HttpServletRequest request, String rewrittenTarget) {
      Object fn = RT.get(this.clojureFnMap, "newProxyRequest");
      return fn != null ? (Request)((IFn)fn).invoke(this, request, rewrittenTarget) : super.newProxyRequest(request, rewrittenTarget);
   }

   /**
    * The try and sneakyThrow let checked exceptions such as ServletException or IOException, from
    * the fn or from super, reach the caller unchanged even though this override declares no throws
    * clause; each wrapped method below works the same way.
    */
   public void doDelete(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doDelete");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doDelete(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * When a fn is mapped, super is never called, so any work ProxyServlet would do, such as
    * building the default content provider, is skipped unless the fn does it; this holds for every
    * override.
    */
   public ContentProvider proxyRequestContent(HttpServletRequest request, HttpServletResponse response, Request proxyRequest) {
      try {
         Object fn = RT.get(this.clojureFnMap, "proxyRequestContent");
         return fn != null?(ContentProvider)((IFn)fn).invoke(this, request, response, proxyRequest):super.proxyRequestContent(request, response, proxyRequest);
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * The result is cast to Boolean and unboxed, so the fn must return true or false: nil fails
    * with NullPointerException and any other type with ClassCastException.
    */
   public boolean expects100Continue(HttpServletRequest request) {
      Object fn = RT.get(this.clojureFnMap, "expects100Continue");
      return fn != null?((Boolean)((IFn)fn).invoke(this, request)).booleanValue():super.expects100Continue(request);
   }

   /**
    * getHttpClient, newHttpClient and createHttpClient are looked up under three separate keys, so
    * mapping one leaves the other two on ProxyServlet.
    */
   public HttpClient getHttpClient() {
      Object fn = RT.get(this.clojureFnMap, "getHttpClient");
      return fn != null?(HttpClient)((IFn)fn).invoke(this):super.getHttpClient();
   }

   public HttpClient newHttpClient() {
      Object fn = RT.get(this.clojureFnMap, "newHttpClient");
      return fn != null?(HttpClient)((IFn)fn).invoke(this):super.newHttpClient();
   }

   public Logger createLogger() {
      Object fn = RT.get(this.clojureFnMap, "createLogger");
      return fn != null?(Logger)((IFn)fn).invoke(this):super.createLogger();
   }

   /**
    * For void methods such as this one, the fn's return value is discarded.
    */
   public void onContinue(HttpServletRequest request, Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "onContinue");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, proxyRequest);
      } else {
         super.onContinue(request, proxyRequest);
      }

   }

   /**
    * The key "init" is shared with init(ServletConfig) below: one fn is called with just this here
    * and with this plus the config there. It must accept both arities, or Clojure throws
    * ArityException for the one it lacks.
    */
   public void init() {
      try {
         Object fn = RT.get(this.clojureFnMap, "init");
         if(fn != null) {
            ((IFn)fn).invoke(this);
         } else {
            super.init();
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * The int port is boxed with Integer.valueOf, so 8080 reaches the fn as an Integer, not a Long,
    * and the fn's answer must be a Boolean.
    */
   public boolean validateDestination(String host, int port) {
      Object fn = RT.get(this.clojureFnMap, "validateDestination");
      return fn != null?((Boolean)((IFn)fn).invoke(this, host, Integer.valueOf(port))).booleanValue():super.validateDestination(host, port);
   }

   public void doTrace(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doTrace");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doTrace(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * The fn receives the incoming servlet request and the outgoing client request, and is expected
    * to change the latter in place because nothing is returned.
    */
   public void addProxyHeaders(HttpServletRequest request, Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "addProxyHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, proxyRequest);
      } else {
         super.addProxyHeaders(request, proxyRequest);
      }

   }

   /**
    * Same Boolean rule as expects100Continue: a nil result fails on unboxing.
    */
   public boolean hasContent(HttpServletRequest request) {
      Object fn = RT.get(this.clojureFnMap, "hasContent");
      return fn != null?((Boolean)((IFn)fn).invoke(this, request)).booleanValue():super.hasContent(request);
   }

   /**
    * The raw Set cast accepts any java.util.Set, which includes a Clojure set.
    */
   public Set getWhiteListHosts() {
      Object fn = RT.get(this.clojureFnMap, "getWhiteListHosts");
      return fn != null?(Set)((IFn)fn).invoke(this):super.getWhiteListHosts();
   }

   public void sendProxyRequest(HttpServletRequest request, HttpServletResponse response, Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "sendProxyRequest");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, proxyRequest);
      } else {
         super.sendProxyRequest(request, response, proxyRequest);
      }

   }

   public ServletConfig getServletConfig() {
      Object fn = RT.get(this.clojureFnMap, "getServletConfig");
      return fn != null?(ServletConfig)((IFn)fn).invoke(this):super.getServletConfig();
   }

   /**
    * The key "log" is shared with log(String) below, which invokes the fn with this and the
    * message. Here it also gets the throwable, so one fn must handle both arities.
    */
   public void log(String message, Throwable throwable) {
      Object fn = RT.get(this.clojureFnMap, "log");
      if(fn != null) {
         ((IFn)fn).invoke(this, message, throwable);
      } else {
         super.log(message, throwable);
      }

   }

   public String getInitParameter(String name) {
      Object fn = RT.get(this.clojureFnMap, "getInitParameter");
      return fn != null?(String)((IFn)fn).invoke(this, name):super.getInitParameter(name);
   }

   public Set getBlackListHosts() {
      Object fn = RT.get(this.clojureFnMap, "getBlackListHosts");
      return fn != null?(Set)((IFn)fn).invoke(this):super.getBlackListHosts();
   }

   /**
    * Numbers.num boxes the long as a Long, so a timeout of 30000 reaches the fn as Long 30000.
    */
   public void setTimeout(long timeout) {
      Object fn = RT.get(this.clojureFnMap, "setTimeout");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(timeout));
      } else {
         super.setTimeout(timeout);
      }

   }

   public Response.Listener newProxyResponseListener(HttpServletRequest request, HttpServletResponse response) {
      // javac writes the CompleteListener bridge, so both return types reach this fn, and its
      // result must implement Response.Listener.
      Object fn = RT.get(this.clojureFnMap, "newProxyResponseListener");
      return fn != null?(Response.Listener)((IFn)fn).invoke(this, request, response):super.newProxyResponseListener(request, response);
   }

   /**
    * The fn must return a String or nil.
    */
   public String rewriteTarget(HttpServletRequest request) {
      Object fn = RT.get(this.clojureFnMap, "rewriteTarget");
      return fn != null?(String)((IFn)fn).invoke(this, request):super.rewriteTarget(request);
   }

   public void onProxyResponseSuccess(HttpServletRequest request, HttpServletResponse response, Response serverResponse) {
      Object fn = RT.get(this.clojureFnMap, "onProxyResponseSuccess");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, serverResponse);
      } else {
         super.onProxyResponseSuccess(request, response, serverResponse);
      }

   }

   public void doGet(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doGet");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doGet(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   public ServletContext getServletContext() {
      Object fn = RT.get(this.clojureFnMap, "getServletContext");
      return fn != null?(ServletContext)((IFn)fn).invoke(this):super.getServletContext();
   }

   public void addViaHeader(HttpServletRequest request, Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "addViaHeader");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, proxyRequest);
      } else {
         super.addViaHeader(request, proxyRequest);
      }

   }

   /**
    * The fn's result is returned uncast as Object; the try lets whatever super.clone throws, such
    * as CloneNotSupportedException, reach the caller.
    */
   public Object clone() {
      try {
         Object fn = RT.get(this.clojureFnMap, "clone");
         return fn != null?((IFn)fn).invoke(this):super.clone();
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * The key "service" is shared with service(ServletRequest, ServletResponse) below, and both
    * invoke the fn with three arguments. One fn therefore receives both calls and can tell them
    * apart only by the runtime types of its arguments.
    */
   public void service(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "service");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.service(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   public void destroy() {
      Object fn = RT.get(this.clojureFnMap, "destroy");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.destroy();
      }

   }

   /**
    * The fn gets this, the request, the server response, the header name and the value, and
    * returns the String to use; a nil result is passed back as it is.
    */
   public String filterServerResponseHeader(HttpServletRequest request, Response serverResponse, String headerName, String headerValue) {
      Object fn = RT.get(this.clojureFnMap, "filterServerResponseHeader");
      return fn != null?(String)((IFn)fn).invoke(this, request, serverResponse, headerName, headerValue):super.filterServerResponseHeader(request, serverResponse, headerName, headerValue);
   }

   /**
    * The result is read as a Number and converted with longValue, so any numeric type works:
    * Integer 5000 becomes 5000L, while nil fails with NullPointerException.
    */
   public long getTimeout() {
      Object fn = RT.get(this.clojureFnMap, "getTimeout");
      return fn != null?((Number)((IFn)fn).invoke(this)).longValue():super.getTimeout();
   }

   /**
    * intValue narrows the fn's Number to int, so 502 stays 502 but a Long beyond the int range
    * would wrap.
    */
   public int proxyResponseStatus(Throwable failure) {
      Object fn = RT.get(this.clojureFnMap, "proxyResponseStatus");
      return fn != null?((Number)((IFn)fn).invoke(this, failure)).intValue():super.proxyResponseStatus(failure);
   }

   /**
    * The fn is invoked with eight arguments. The buffer is passed as the same array, not a copy,
    * and offset and length are boxed as Integers, so the fn must read only buffer[offset] to
    * buffer[offset + length - 1].
    */
   public void onResponseContent(HttpServletRequest request, HttpServletResponse response, Response serverResponse, byte[] buffer, int offset, int length, Callback callback) {
      Object fn = RT.get(this.clojureFnMap, "onResponseContent");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, serverResponse, buffer, Integer.valueOf(offset), Integer.valueOf(length), callback);
      } else {
         super.onResponseContent(request, response, serverResponse, buffer, offset, length, callback);
      }

   }

   public void onClientRequestFailure(HttpServletRequest request, Request proxyRequest, HttpServletResponse response, Throwable failure) {
      Object fn = RT.get(this.clojureFnMap, "onClientRequestFailure");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, proxyRequest, response, failure);
      } else {
         super.onClientRequestFailure(request, proxyRequest, response, failure);
      }

   }

   public Enumeration getInitParameterNames() {
      Object fn = RT.get(this.clojureFnMap, "getInitParameterNames");
      return fn != null?(Enumeration)((IFn)fn).invoke(this):super.getInitParameterNames();
   }

   public void onProxyResponseFailure(HttpServletRequest request, HttpServletResponse response, Response serverResponse, Throwable failure) {
      Object fn = RT.get(this.clojureFnMap, "onProxyResponseFailure");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, serverResponse, failure);
      } else {
         super.onProxyResponseFailure(request, response, serverResponse, failure);
      }

   }

   /**
    * This one-argument overload shares the key "addViaHeader" with the two-argument one above. The
    * fn is called with this and proxyRequest here, and with this, request and proxyRequest there.
    */
   public void addViaHeader(Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "addViaHeader");
      if(fn != null) {
         ((IFn)fn).invoke(this, proxyRequest);
      } else {
         super.addViaHeader(proxyRequest);
      }

   }

   public void doOptions(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doOptions");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doOptions(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   public HttpClient createHttpClient() {
      try {
         Object fn = RT.get(this.clojureFnMap, "createHttpClient");
         return fn != null?(HttpClient)((IFn)fn).invoke(this):super.createHttpClient();
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   public String getServletInfo() {
      Object fn = RT.get(this.clojureFnMap, "getServletInfo");
      return fn != null?(String)((IFn)fn).invoke(this):super.getServletInfo();
   }

   public void doPut(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doPut");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doPut(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   public void init(ServletConfig config) {
      try {
         Object fn = RT.get(this.clojureFnMap, "init");
         if(fn != null) {
            ((IFn)fn).invoke(this, config);
         } else {
            super.init(config);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doPost");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doPost(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * The fn's Number is narrowed with intValue, as in proxyResponseStatus.
    */
   public int getRequestId(HttpServletRequest request) {
      Object fn = RT.get(this.clojureFnMap, "getRequestId");
      return fn != null?((Number)((IFn)fn).invoke(this, request)).intValue():super.getRequestId(request);
   }

   public void doHead(HttpServletRequest request, HttpServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "doHead");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.doHead(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * Same key as the HttpServletRequest overload above, so a fn mapped under "service" takes both
    * paths and super is skipped in both.
    */
   public void service(ServletRequest request, ServletResponse response) {
      try {
         Object fn = RT.get(this.clojureFnMap, "service");
         if(fn != null) {
            ((IFn)fn).invoke(this, request, response);
         } else {
            super.service(request, response);
         }
      } catch (Throwable t) {
         throw Util.sneakyThrow(t);
      }
   }

   /**
    * intValue narrows the fn's Number, e.g. Long 504 becomes int 504; nil fails on unboxing.
    */
   public int clientRequestStatus(Throwable failure) {
      Object fn = RT.get(this.clojureFnMap, "clientRequestStatus");
      return fn != null?((Number)((IFn)fn).invoke(this, failure)).intValue():super.clientRequestStatus(failure);
   }

   public void onServerResponseHeaders(HttpServletRequest request, HttpServletResponse response, Response serverResponse) {
      Object fn = RT.get(this.clojureFnMap, "onServerResponseHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, serverResponse);
      } else {
         super.onServerResponseHeaders(request, response, serverResponse);
      }

   }

   public void addXForwardedHeaders(HttpServletRequest request, Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "addXForwardedHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, proxyRequest);
      } else {
         super.addXForwardedHeaders(request, proxyRequest);
      }

   }

   /**
    * Converted with longValue, so an Integer result is widened without loss.
    */
   public long getLastModified(HttpServletRequest request) {
      Object fn = RT.get(this.clojureFnMap, "getLastModified");
      return fn != null?((Number)((IFn)fn).invoke(this, request)).longValue():super.getLastModified(request);
   }

   public void copyRequestHeaders(HttpServletRequest request, Request proxyRequest) {
      Object fn = RT.get(this.clojureFnMap, "copyRequestHeaders");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, proxyRequest);
      } else {
         super.copyRequestHeaders(request, proxyRequest);
      }

   }

   /**
    * hashCode and equals are looked up independently; mapping only one can make equal instances
    * hash differently, which breaks their use as keys in hash-based collections.
    */
   public int hashCode() {
      Object fn = RT.get(this.clojureFnMap, "hashCode");
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
   }

   /**
    * The fn must return a Boolean; nil fails on unboxing as in the other boolean overrides.
    */
   public boolean equals(Object other) {
      Object fn = RT.get(this.clojureFnMap, "equals");
      return fn != null?((Boolean)((IFn)fn).invoke(this, other)).booleanValue():super.equals(other);
   }

   public void log(String message) {
      Object fn = RT.get(this.clojureFnMap, "log");
      if(fn != null) {
         ((IFn)fn).invoke(this, message);
      } else {
         super.log(message);
      }

   }

   public String toString() {
      Object fn = RT.get(this.clojureFnMap, "toString");
      return fn != null?(String)((IFn)fn).invoke(this):super.toString();
   }

   /**
    * The status is boxed with Integer.valueOf, so 502 reaches the fn as an Integer.
    */
   public void sendProxyResponseError(HttpServletRequest request, HttpServletResponse response, int status) {
      Object fn = RT.get(this.clojureFnMap, "sendProxyResponseError");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response, Integer.valueOf(status));
      } else {
         super.sendProxyResponseError(request, response, status);
      }

   }

   public void onProxyRewriteFailed(HttpServletRequest request, HttpServletResponse response) {
      Object fn = RT.get(this.clojureFnMap, "onProxyRewriteFailed");
      if(fn != null) {
         ((IFn)fn).invoke(this, request, response);
      } else {
         super.onProxyRewriteFailed(request, response);
      }

   }

   /**
    * The fn must return a String or nil, as with getHostHeader.
    */
   public String getViaHost() {
      Object fn = RT.get(this.clojureFnMap, "getViaHost");
      return fn != null?(String)((IFn)fn).invoke(this):super.getViaHost();
   }

   public String getServletName() {
      Object fn = RT.get(this.clojureFnMap, "getServletName");
      return fn != null?(String)((IFn)fn).invoke(this):super.getServletName();
   }

   /**
    * The fn receives the request and must return a java.util.Set or nil.
    */
   public Set findConnectionHeaders(HttpServletRequest request) {
      Object fn = RT.get(this.clojureFnMap, "findConnectionHeaders");
      return fn != null?(Set)((IFn)fn).invoke(this, request):super.findConnectionHeaders(request);
   }
}
