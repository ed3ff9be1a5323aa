/*
 * Runs ProxyServlet$ff19274a over real HTTP. A Jetty backend echoes what reaches it, the servlet
 * is hosted in front of that backend, and one shared HttpClient sends requests either to the
 * servlet or through it as an HTTP proxy. Most tests install a Clojure map of method name to fn
 * with proxy, then check that those fns shape the request, the response, the failure statuses and
 * the lifecycle, with ProxyServlet's own methods used where no fn is given. startBackend must run
 * before proxy, because BACKEND in the hooks becomes the URL built from backendPort. Other tests
 * call the class directly to check how fn results are converted and that instances refuse
 * serialization.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamConstants;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.HttpProxy;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Result;
import org.eclipse.jetty.client.util.StringContentProvider;
import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.IO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a;

// Each test hosts the servlet as ProxyServletHost does, in front of a backend on 127.0.0.1 that
// answers 201 with an X-Backend header and echoes the method, path, headers and body it got.
class ProxyServletTest {
   /**
    * Every server started through start is recorded here, so stop can shut down both the backend
    * and each proxy after a test.
    */
   private final List<Server> servers = new ArrayList<>();
   /**
    * One client serves the whole test. It is started before each test and stopped after it, and
    * some tests give it an HTTP proxy.
    */
   private final HttpClient client = new HttpClient();
   private int backendPort;
   /**
    * Holds the servlet most recently built by proxy, so a test can update its fn map or read its
    * state after it is running.
    */
   private ProxyServlet$ff19274a servlet;

   @BeforeEach
   void startBackend() throws Exception {
      // A null user agent field keeps the client from adding a User-Agent header, so the echoed
      // headers are only those the tests and the proxy send.
      client.setUserAgentField(null);
      client.start();
      // Port 0 lets the OS pick a free port; start reports the one actually bound.
      Server backend = new Server(new InetSocketAddress("127.0.0.1", 0));
      backend.setHandler(new AbstractHandler() {
         @Override
         public void handle(String target, org.eclipse.jetty.server.Request base, HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Marking the request handled keeps Jetty from answering it with its own 404.
            base.setHandled(true);
            // /slow waits 2000 ms, longer than the 500 ms timeouts some tests give the proxy, so
            // those requests time out at the proxy.
            if(target.equals("/slow")) {
               try {
                  Thread.sleep(2000);
               } catch (InterruptedException e) {
                  // On interruption the handler returns before any status or body is set.
                  return;
               }
            }
            // The first echo line is "METHOD target". Each header follows as "Name: value" ending
            // in a newline, and the body comes last with no separator. A POST of "a=1" therefore
            // ends with "\na=1", which the tests check.
            StringBuilder echo = new StringBuilder(request.getMethod() + " " + target + "\n");
            for(String name : Collections.list(request.getHeaderNames())) {
               echo.append(name).append(": ").append(request.getHeader(name)).append("\n");
            }
            // 201 rather than 200 lets a test tell a backend answer apart from one made by the
            // proxy or the servlet itself.
            response.setStatus(201);
            response.setHeader("X-Backend", "yes");
            response.getWriter().print(echo.append(IO.toString(request.getInputStream())));
         }
      });
      backendPort = start(backend);
   }

   @AfterEach
   void stop() throws Exception {
      client.stop();
      for(Server server : servers) {
         server.stop();
      }
   }

   private int start(Server server) throws Exception {
      servers.add(server);
      server.start();
      // Reads the first connector's bound port. With port 0 this is the port the OS chose, not 0.
      return ((NetworkConnector)server.getConnectors()[0]).getLocalPort();
   }

   private static Object clojure(String code) {
      // load-string evaluates every form in the string and returns the value of the last one.
      return Clojure.var("clojure.core", "load-string").invoke(code);
   }

   // Hosts a new servlet whose fn map is the Clojure map in hooks, where BACKEND stands for the
   // backend's URL, and returns its port.
   private int proxy(String hooks, String... initParameters) throws Exception {
      // A fresh servlet is made on each call, so fn maps never leak from one hosted proxy to
      // another.
      servlet = new ProxyServlet$ff19274a();
      if(hooks != null) {
         // With null hooks the servlet gets no map, so every method runs as ProxyServlet's own.
         servlet.__initClojureFnMappings((IPersistentMap)clojure(hooks.replace("BACKEND", url(backendPort))));
      }
      Server server = ProxyServletHost.server(servlet, 0);
      // initParameters come as name and value pairs; an odd count throws
      // ArrayIndexOutOfBoundsException at i + 1. They are set on the servlet's holder before
      // start, so the servlet's init sees them.
      for(int i = 0; i < initParameters.length; i += 2) {
         ((ServletContextHandler)server.getHandler()).getServletHandler().getServlets()[0].setInitParameter(initParameters[i], initParameters[i + 1]);
      }
      return start(server);
   }

   private static String url(int port) {
      return "http://127.0.0.1:" + port;
   }

   private ContentResponse get(String url) throws Exception {
      // The 10 second limit makes a stuck proxy fail the test instead of hanging it.
      return client.newRequest(url).timeout(10, TimeUnit.SECONDS).send();
   }

   private static int closedPort() throws IOException {
      // The socket is bound on loopback and closed on return. The port was just free and nothing
      // is left listening on it, so connections to it are expected to be refused.
      try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
         return socket.getLocalPort();
      }
   }

   @Test
   void clojureProxyWorksOnTheFnMap() {
      String name = ProxyServlet$ff19274a.class.getName();
      // The namespace is the class name up to ".proxy$", with '_' turned into '-'; a package
      // ending in jetty9_core gives a namespace ending in jetty9-core. From that namespace, proxy
      // over ProxyServlet with no interfaces yields this same class, which the first expected name
      // confirms.
      Object results = clojure("(clojure.core/ns " + name.substring(0, name.indexOf(".proxy$")).replace('_', '-') + ")" + """
         (let [servlet (proxy [org.eclipse.jetty.proxy.ProxyServlet] []
                          (getServletInfo [] (str "proxied " (proxy-super getServletInfo)))
                          (toString [] "one"))
               before [(.getName (class servlet)) (.getServletInfo servlet) (str servlet)]
               _ (update-proxy servlet {"toString" (fn [this] "two") "getServletName" (fn [this] "named")})
               updated [(str servlet) (.getServletName servlet) (.getServletInfo servlet)]
               _ (update-proxy servlet {"getServletInfo" nil})]
           [before updated (.getServletInfo servlet) (sort (keys (proxy-mappings servlet)))])""");
      // getServletInfo gives "proxied " because the superclass info is empty. update-proxy adds
      // and replaces keys but keeps the getServletInfo fn. Mapping that key to nil makes the call
      // fall back to the superclass, giving "", while the key stays listed.
      assertEquals("[[\"" + name + "\" \"proxied \" \"one\"] [\"two\" \"named\" \"proxied \"] \"\" (\"getServletInfo\" \"getServletName\" \"toString\")]", results.toString());
      // A bare instance with no map also answers "", which is ProxyServlet's own getServletInfo.
      assertEquals("", new ProxyServlet$ff19274a().getServletInfo());
   }

   @Test
   void forwardsToTheBackendByDefault() throws Exception {
      // Registered as the client's HTTP proxy, the mapless servlet gets absolute backend URLs and
      // forwards them unchanged.
      client.getProxyConfiguration().getProxies().add(new HttpProxy("127.0.0.1", proxy(null)));
      ContentResponse response = get(url(backendPort) + "/page");
      assertEquals(201, response.getStatus());
      assertEquals("yes", response.getHeaders().get("X-Backend"));
      assertTrue(response.getContentAsString().startsWith("GET /page\n"));
      // The body is forwarded after the headers, so the echo ends with the posted "a=1".
      String posted = client.POST(url(backendPort) + "/form").content(new StringContentProvider("a=1")).send().getContentAsString();
      assertTrue(posted.startsWith("POST /form\n") && posted.endsWith("\na=1"), posted);
   }

   @Test
   void requestHooksShapeTheProxiedRequest() throws Exception {
      // Every step of building the upstream request goes through a fn. The target becomes
      // BACKEND/back plus the path, and the method becomes PUT. An Expect: 100-continue header is
      // added, and headers named by findConnectionHeaders are dropped. The two-arity addViaHeader
      // finds the client request in an attribute and delegates to the three-arity one.
      // proxyRequestContent reads the attribute that onContinue sets, and sendProxyRequest adds
      // X-Id from getRequestId.
      int proxy = proxy("""
         {"rewriteTarget" (fn [this request] (str "BACKEND/back" (.getRequestURI request)))
          "newProxyRequest" (fn [this request target] (.method (proxy-super newProxyRequest request target) "PUT"))
          "copyRequestHeaders" (fn [this request proxyRequest]
                                  (proxy-super copyRequestHeaders request proxyRequest)
                                  (.header proxyRequest "Expect" "100-continue"))
          "findConnectionHeaders" (fn [this request] #{"x-drop"})
          "addViaHeader" (fn ([this proxyRequest]
                              (.addViaHeader this (get (.getAttributes proxyRequest) "org.eclipse.jetty.proxy.clientRequest") proxyRequest))
                             ([this request proxyRequest]
                              (.header proxyRequest "Via" (str (.getMethod request) " " (.getViaHost this)))))
          "getViaHost" (fn [this] "via.test")
          "addXForwardedHeaders" (fn [this request proxyRequest] (.header proxyRequest "X-Forwarded-Host" (.getHostHeader this)))
          "getHostHeader" (fn [this] "host.test")
          "hasContent" (fn [this request] true)
          "expects100Continue" (fn [this request] true)
          "onContinue" (fn [this request proxyRequest]
                          (.setAttribute request "continued" "yes")
                          (proxy-super onContinue request proxyRequest))
          "proxyRequestContent" (fn [this request response proxyRequest]
                                   (org.eclipse.jetty.client.util.StringContentProvider. (str "continued " (.getAttribute request "continued"))))
          "sendProxyRequest" (fn [this request response proxyRequest]
                                (proxy-super sendProxyRequest request response (.header proxyRequest "X-Id" (str (.getRequestId this request)))))
          "getRequestId" (fn [this request] 7)}""");
      String echo = client.newRequest(url(proxy) + "/path").header("X-Keep", "1").header("X-Drop", "1").send().getContentAsString();
      // "PUT /back/path" shows both the rewritten target and the method change. The body
      // "continued yes" shows that onContinue ran before proxyRequestContent built the content.
      assertTrue(echo.startsWith("PUT /back/path\n") && echo.endsWith("\ncontinued yes"), echo);
      // Via carries GET, the client's method and not the upstream PUT, with the host from the
      // getViaHost fn.
      for(String header : new String[] {"X-Keep: 1", "Via: GET via.test", "X-Forwarded-Host: host.test", "X-Id: 7"}) {
         assertTrue(echo.contains("\n" + header + "\n"), header + " in " + echo);
      }
      // X-Drop was copied to nothing, because findConnectionHeaders named it, while X-Keep passed
      // through.
      assertFalse(echo.contains("X-Drop"), echo);
   }

   @Test
   void responseHooksShapeWhatTheClientGets() throws Exception {
      // filterServerResponseHeader drops a header by returning nil. Content-Length goes because
      // the body grows by the "!" written in onProxyResponseSuccess. onResponseContent writes each
      // chunk in upper case and must call succeeded, or the proxy would wait for that chunk
      // forever.
      int proxy = proxy("""
         {"rewriteTarget" (fn [this request] (str "BACKEND" (.getRequestURI request)))
          "onServerResponseHeaders" (fn [this request response serverResponse]
                                       (proxy-super onServerResponseHeaders request response serverResponse)
                                       (.setHeader response "X-Status" (str (.getStatus serverResponse))))
          "filterServerResponseHeader" (fn [this request serverResponse name value]
                                          (when-not (#{"X-Backend" "Content-Length"} name) value))
          "onResponseContent" (fn [this request response serverResponse buffer offset length callback]
                                 (.write (.getOutputStream response) (.getBytes (.toUpperCase (String. buffer offset length))))
                                 (.succeeded callback))
          "onProxyResponseSuccess" (fn [this request response serverResponse]
                                      (.print (.getOutputStream response) "!")
                                      (proxy-super onProxyResponseSuccess request response serverResponse))}""");
      ContentResponse response = get(url(proxy) + "/page");
      assertEquals(201, response.getStatus());
      assertEquals("201", response.getHeaders().get("X-Status"));
      assertFalse(response.getHeaders().containsKey("X-Backend"));
      // The whole echo is upper-cased, so even the request line reads "GET /PAGE".
      assertTrue(response.getContentAsString().startsWith("GET /PAGE\n") && response.getContentAsString().endsWith("!"), response.getContentAsString());

      // The listener's fn is reached through the CompleteListener that Jetty's sendProxyRequest asks for.
      servlet.__updateClojureFnMappings((IPersistentMap)clojure("""
         {"newProxyResponseListener" (fn [servlet request response]
            (proxy [org.eclipse.jetty.client.api.Response$Listener$Adapter] []
               (onComplete [result]
                  (.print (.getOutputStream response) (str "listener saw " (.getStatus (.getResponse result))))
                  (.complete (.getAsyncContext request)))))}"""));
      // The update adds newProxyResponseListener and keeps the earlier fns, such as rewriteTarget.
      response = get(url(proxy) + "/page");
      // The listener writes only its own text and completes the async context without copying the
      // backend's status, so the client sees the default 200.
      assertEquals(200, response.getStatus());
      assertEquals("listener saw 201", response.getContentAsString());
   }

   @Test
   void failuresAnswerWithTheirStatus() throws Exception {
      // rewriteTarget returns nil for /nowhere, a refused port for /down and the backend for
      // anything else. The 500 ms timeout is shorter than /slow's 2000 ms wait. Every failure
      // status passes through sendProxyResponseError, which maps 403 to 451.
      int proxy = proxy("""
         {"rewriteTarget" (fn [this request]
                             (case (.getRequestURI request) "/nowhere" nil "/down" "http://127.0.0.1:DOWN/" (str "BACKEND" (.getRequestURI request))))
          "getTimeout" (fn [this] 500)
          "proxyResponseStatus" (fn [this failure]
                                   (if (instance? java.util.concurrent.TimeoutException failure) 599 (proxy-super proxyResponseStatus failure)))
          "sendProxyResponseError" (fn [this request response status]
                                      (proxy-super sendProxyResponseError request response (if (= status 403) 451 status)))
          "onClientRequestFailure" (fn [this request proxyRequest response failure]
                                      (.sendProxyResponseError this request response (.clientRequestStatus this failure)))
          "clientRequestStatus" (fn [this failure] (if (instance? java.io.IOException failure) 400 500))
          "proxyRequestContent" (fn [this request response proxyRequest] (throw (java.io.IOException. "client content")))}"""
         .replace("DOWN", String.valueOf(closedPort())));
      // A nil target gives 403, which the sendProxyResponseError fn turns into 451.
      assertEquals(451, get(url(proxy) + "/nowhere").getStatus());
      // The refused connection is not a TimeoutException, so the superclass status 502 is kept.
      assertEquals(502, get(url(proxy) + "/down").getStatus());
      // /slow outlasts the 500 ms timeout, and the TimeoutException is mapped to 599.
      assertEquals(599, get(url(proxy) + "/slow").getStatus());
      // The client's content is asked for once the backend answers 100 Continue, and fails: the
      // client gets the status instead of 100 Continue.
      CompletableFuture<Result> result = new CompletableFuture<>();
      // send with a listener completes the future with the whole Result, so the status can be read
      // once the exchange ends.
      client.POST(url(proxy) + "/continue").header("Expect", "100-continue").content(new StringContentProvider("abc")).send(result::complete);
      // The IOException from proxyRequestContent reaches onClientRequestFailure, and
      // clientRequestStatus maps it to 400.
      assertEquals(400, result.get(10, TimeUnit.SECONDS).getResponse().getStatus());
   }

   @Test
   void destinationRulesDecideWhatIsProxied() throws Exception {
      int closed = closedPort();
      // whiteList allows the backend and the closed port. The blackList parameter also names the
      // backend, but it lands in the fn's own set. validateDestination rejects any port that is
      // not an Integer or that equals the closed one, then defers to ProxyServlet.
      int proxy = proxy("""
         (let [blackList (java.util.HashSet.)]
           {"getBlackListHosts" (fn [this] blackList)
            "validateDestination" (fn [this host port]
                                     (and (instance? Integer port) (not= port CLOSED) (proxy-super validateDestination host port)))})"""
         .replace("CLOSED", String.valueOf(closed)),
         "whiteList", "127.0.0.1:" + backendPort + ", 127.0.0.1:" + closed, "blackList", "127.0.0.1:" + backendPort);
      client.getProxyConfiguration().getProxies().add(new HttpProxy("127.0.0.1", proxy));
      // The blackList parameter went into the fn's set, which ProxyServlet's check does not read.
      assertEquals(Set.of("127.0.0.1:" + backendPort), servlet.getBlackListHosts());
      // The backend is whitelisted and the blacklisted set is never consulted, so the request
      // reaches it.
      assertEquals(201, get(url(backendPort) + "/").getStatus());
      // The closed port passes the whitelist but is refused by the fn's own port check, giving
      // 403.
      assertEquals(403, get(url(closed) + "/").getStatus());
      // The proxy's own port is not in whiteList, so ProxyServlet's check refuses it.
      assertEquals(403, get(url(proxy) + "/").getStatus());
   }

   /**
    * init(config) stores the config in an atom and calls init() without calling the superclass, so
    * getServletConfig must return the atom's value. init() sets the timeout to 500, a Long in
    * Clojure, so the setTimeout fn passes it on unchanged. A value of any other type would become
    * 60000. newHttpClient gives the upstream client the backend as its HTTP proxy.
    */
   @Test
   void lifecycleAndSettingsRunThroughTheFns() throws Exception {
      // The targets are on a closed port: only the backend, as the HttpClient's own proxy, answers.
      int proxy = proxy("""
         (let [config (atom nil)]
           {"rewriteTarget" (fn [this request] (str "http://127.0.0.1:CLOSED" (.getRequestURI request)))
            "init" (fn ([this] (proxy-super init) (.setTimeout this 500))
                       ([this servletConfig] (reset! config servletConfig) (.init this)))
            "getServletConfig" (fn [this] @config)
            "setTimeout" (fn [this timeout] (proxy-super setTimeout (if (instance? Long timeout) timeout 60000)))
            "newHttpClient" (fn [this]
                               (doto (proxy-super newHttpClient)
                                  (-> .getProxyConfiguration .getProxies
                                      (.add (org.eclipse.jetty.client.HttpProxy. "127.0.0.1" (.getPort (java.net.URI. "BACKEND")))))))})"""
         .replace("CLOSED", String.valueOf(closedPort())));
      // The target's port is closed, so the 201 can only come from the backend acting as the
      // upstream client's proxy.
      assertEquals(201, get(url(proxy) + "/page").getStatus());
      // /slow exceeds the 500 ms timeout set in init, and ProxyServlet answers 504.
      assertEquals(504, get(url(proxy) + "/slow").getStatus());
   }

   @Test
   void serviceDispatchesThroughTheFns() throws Exception {
      int proxy = proxy("""
         {"service" (fn [this request response]
                       (case (.getMethod request)
                          "GET" (.doGet this request response)
                          "HEAD" (.doHead this request response)
                          (.doPost this request response)))
          "doGet" (fn [this request response] (.print (.getWriter response) "got"))}""");
      // GET is sent to the doGet fn, which replaces the proxying entirely.
      assertEquals("got", get(url(proxy) + "/").getContentAsString());
      // HTTP servlets handle HEAD by running doGet and counting its output without sending it, so
      // Content-Length is 3, the length of "got".
      assertEquals("3", client.newRequest(url(proxy) + "/").method("HEAD").send().getHeaders().get("Content-Length"));
      // No fn covers doPost, so the servlet's inherited doPost runs and answers 405.
      assertEquals(405, client.POST(url(proxy) + "/").send().getStatus());
   }

   @Test
   void objectMethodsRunThroughTheFns() throws Exception {
      // Without a map, clone reaches Object's clone, which throws because the class does not
      // implement Cloneable.
      assertThrows(CloneNotSupportedException.class, new ProxyServlet$ff19274a()::clone);
      IPersistentMap fns = (IPersistentMap)clojure("""
         {"equals" (fn [this other] (= (str this) (str other)))
          "hashCode" (fn [this] 3000000000)
          "toString" (fn [this] "proxy servlet")
          "clone" (fn [this] :copy)}""");
      ProxyServlet$ff19274a one = new ProxyServlet$ff19274a();
      ProxyServlet$ff19274a two = new ProxyServlet$ff19274a();
      one.__initClojureFnMappings(fns);
      two.__initClojureFnMappings(fns);
      // The equals fn compares toString results, and both instances give "proxy servlet".
      assertEquals(one, two);
      // 3000000000 does not fit an int, so only its low 32 bits are kept: 3000000000 − 4294967296
      // = −1294967296.
      assertEquals(-1294967296, one.hashCode());
      assertEquals("proxy servlet", one.toString());
      // clone's return type is Object, so the fn's keyword comes back as it is.
      assertEquals(Keyword.intern("copy"), one.clone());
   }

   @Test
   void fnResultsFollowTheMethodTypes() {
      ProxyServlet$ff19274a servlet = new ProxyServlet$ff19274a();
      servlet.__initClojureFnMappings((IPersistentMap)clojure("""
         {"equals" (fn [this other] nil)
          "toString" (fn [this] 5)
          "getLastModified" (fn [this request] 42.9)
          "doGet" (fn [this request response] (throw (java.io.IOException. "from fn")))}"""));
      // nil cannot become the boolean that equals returns, so a NullPointerException is thrown.
      assertThrows(NullPointerException.class, () -> servlet.equals(servlet));
      // toString must return a String, and the Long 5 fails the cast.
      assertThrows(ClassCastException.class, servlet::toString);
      // The long result of getLastModified is narrowed from 42.9 to 42. The fn ignores its
      // argument, so null is accepted.
      assertEquals(42, servlet.getLastModified(null));
      // doGet declares IOException, so the fn's exception arrives unwrapped, with its message
      // kept.
      assertEquals("from fn", assertThrows(IOException.class, () -> servlet.doGet(null, null)).getMessage());
   }

   @Test
   void refusesSerialization() throws Exception {
      String name = ProxyServlet$ff19274a.class.getName();
      // Writing an instance fails with NotSerializableException, whose message is the class name.
      NotSerializableException written = assertThrows(NotSerializableException.class,
         () -> new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new ProxyServlet$ff19274a()));
      assertEquals(name, written.getMessage());
      // A stream holding an instance of the class, as a writer that let it through would have put it.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeShort(ObjectStreamConstants.STREAM_MAGIC);
      out.writeShort(ObjectStreamConstants.STREAM_VERSION);
      out.writeByte(ObjectStreamConstants.TC_OBJECT);
      out.writeByte(ObjectStreamConstants.TC_CLASSDESC);
      out.writeUTF(name);
      // The serialVersionUID must match the local class, or readObject would stop with an
      // InvalidClassException before the class could refuse itself.
      out.writeLong(ObjectStreamClass.lookup(ProxyServlet$ff19274a.class).getSerialVersionUID());
      out.writeByte(ObjectStreamConstants.SC_SERIALIZABLE | ObjectStreamConstants.SC_WRITE_METHOD);
      // Zero fields are declared, then TC_ENDBLOCKDATA ends the class annotations and TC_NULL
      // stands for no superclass descriptor.
      out.writeShort(0);
      out.writeByte(ObjectStreamConstants.TC_ENDBLOCKDATA);
      out.writeByte(ObjectStreamConstants.TC_NULL);
      // This marker closes the object's custom data written under SC_WRITE_METHOD.
      out.writeByte(ObjectStreamConstants.TC_ENDBLOCKDATA);
      // Reading is refused as well, with the same exception naming the class.
      NotSerializableException read = assertThrows(NotSerializableException.class,
         () -> new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
      assertEquals(name, read.getMessage());
   }
}
