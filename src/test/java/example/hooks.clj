{"rewriteTarget" (fn [this request] (str "http://127.0.0.1:9000" (.getRequestURI request)))}
