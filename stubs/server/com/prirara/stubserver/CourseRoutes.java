// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The course picker of the chat: quickReply/course?keyWord&pageCurrent lists the courses
 * (Store.courses) whose name holds keyWord (all of them for none), 10 a page from page 1; a page past the end is
 * an empty list. The body is the page's list of CourseBean {name, image, domain, path}.
 */
public class CourseRoutes implements RouteFile {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.get("quickReply/course", request -> {
            String keyWord = request.query("keyWord");
            String page = request.query("pageCurrent");
            List<Store.Course> found = new ArrayList<>();
            for (Store.Course course : request.store().courses) {
                if (keyWord == null || course.name.contains(keyWord)) {
                    found.add(course);
                }
            }
            return Store.page(found, page == null ? 1 : Integer.parseInt(page), PAGE_SIZE).get("records");
        });
    }
}
