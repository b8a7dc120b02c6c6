// Stand-in for the Xiaomi push SDK (not served): its logger interface (scrambled names kept from its callers:
// a(String) logs a line, a(String, Throwable) logs an error).
package b.j.a.a.b;

public interface a_2 {
    void a(String content);
    void a(String content, Throwable t);
}
