/*
 * Starts a Jetty server that hosts one ProxyServlet$ff19274a instance at every path and blocks
 * until the server stops. main builds the servlet, installs its fn map when one is given, and
 * hands it to server. server only wires the servlet into a context and leaves starting to the
 * caller, which is how the tests reuse it on a free port.
 */
package example;

import clojure.java.api.Clojure;
import clojure.lang.IPersistentMap;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import puppetlabs.trapperkeeper.services.webserver.jetty9_core.proxy$org.eclipse.jetty.proxy.ProxyServlet$ff19274a;

// Runs the servlet in Jetty: arguments are a port and, optionally, a Clojure file whose value is a
// map from method name to fn. Without a file no map is given, and every method is ProxyServlet's.
public class ProxyServletHost {
   public static void main(String[] args) throws Exception {
      ProxyServlet$ff19274a servlet = new ProxyServlet$ff19274a();
      if(args.length > 1) {
         // load-file evaluates every form in the file and returns the last form's value. The cast
         // throws ClassCastException if that value is not a map.
         servlet.__initClojureFnMappings((IPersistentMap)Clojure.var("clojure.core", "load-file").invoke(args[1]));
      }
      Server server = server(servlet, Integer.parseInt(args[0]));
      // join keeps the main thread blocked until the server stops.
      server.start();
      server.join();
   }

   // Mounts the servlet at /* with async support, which ProxyServlet needs for startAsync.
   public static Server server(ProxyServlet$ff19274a servlet, int port) {
      Server server = new Server(port);
      ServletContextHandler context = new ServletContextHandler();
      ServletHolder holder = new ServletHolder(servlet);
      holder.setAsyncSupported(true);
      context.addServlet(holder, "/*");
      server.setHandler(context);
      return server;
   }
}
