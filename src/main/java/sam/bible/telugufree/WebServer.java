/*
 * Serves the chapter in CommonAPI.castChapterInfo to a browser as one self-contained HTML
 * slideshow through NanoHTTPD. Each request, whatever its path, gets the same page rebuilt from
 * the current rows, so updating castChapterInfo changes what the next load shows. The page carries
 * its own CSS, with a dark variant when CommonAPI.darkThemeForRemoteSlide is set. Its script steps
 * through one div per verse with the arrow keys and toggles fullscreen. The port constructor
 * starts listening at once; the hostname constructor does not call start.
 */
package sam.bible.telugufree;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.util.ArrayList;

public class WebServer extends NanoHTTPD {

  private ArrayList<Object[]> verseInfo;

  /**
   * Starts with NanoHTTPD's default socket read timeout and daemon set to false; start throws
   * IOException if the port can't be bound.
   */
  public WebServer(int port) throws IOException {
    super(port);
    start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
  }
  /**
   * Only records hostname and port; start must be called before any request is served.
   */
  public WebServer(String hostname, int port){
    super(hostname, port);
  }
  @Override
  public Response serve(IHTTPSession session) {
    // Row columns used: 1 is the book name, 2 the chapter and 4 the verse text. The chapter is
    // unboxed by cast, so it must be stored as an Integer. The first row supplies the heading.
    String bookName = CommonAPI.castChapterInfo[0][1].toString();
    int chapterNo = (int) CommonAPI.castChapterInfo[0][2];
    String style = "";
    // Both branches build the same layout rules. The dark branch appends a second block whose
    // !important rules turn the body black with white text.
    if (CommonAPI.darkThemeForRemoteSlide) {
      // The container is a full-height table, and every .slide is hidden except the one marked
      // active. That one is shown as a table cell so vertical-align centers it, and sizes in vw
      // scale with window width.
      style = "<style type=\"text/css\">" +
              "html{height: 100%;}" +
              "body{" +
              "margin: 0;" +
              "padding: 0;" +
              "height: 100%;" +
              "-webkit-user-select: none;" +
              "-moz-user-select: none;" +
              "-ms-user-select: none;" +
              "user-select: none;" +
              "}" +

              ".slide-container{" +
              "display: table;" +
              "width: 100%;" +
              "height: 100%;" +
              "border: 1px solid #bbb;" +
              "box-shadow: inset 0 0 23px 9px #bbb;" +
              "}" +

              ".slide{" +
              "font-size: 3.2vw;" +
              "text-align: center;" +
              "line-height: 6vw;" +
              "vertical-align: middle;" +
              "display: none;" +
              "}" +
              ".slide.active{" +
              "display: table-cell;" +
              "}" +
              "</style>";

      style += "<style type=\"text/css\"> body { background: #000 !important;color: #fff !important; }</style>";
    } else {
      style = "<style type=\"text/css\">" +
              "html{height: 100%;}" +
              "body{" +
              "margin: 0;" +
              "padding: 0;" +
              "height: 100%;" +
              "-webkit-user-select: none;" +
              "-moz-user-select: none;" +
              "-ms-user-select: none;" +
              "user-select: none;" +
              "}" +

              ".slide-container{" +
              "display: table;" +
              "width: 100%;" +
              "height: 100%;" +
              "border: 1px solid #bbb;" +
              "box-shadow: inset 0 0 23px 9px #bbb;" +
              "}" +

              ".slide{" +
              "font-size: 3.2vw;" +
              "text-align: center;" +
              "line-height: 6vw;" +
              "vertical-align: middle;" +
              "display: none;" +
              "}" +
              ".slide.active{" +
              "display: table-cell;" +
              "}" +
              "</style>";
    }

    // The title reads the app name through MainActivity.ctx, which must be set before any request
    // arrives.
    String header = "<!DOCTYPE html>" +
            "<html>" +
            "<head>" +
            "<title>" + MainActivity.ctx.getString(R.string.app_name) + "</title>" +
            "<meta charset=\"utf-8\">" +
            style +
            "</head>" +
            "<body><div class=\"slide-container\"><div id=\"slideInfo\" style=\"position:absolute; right: 40px; top: 40px;\"></div>";
    // The heading is book and chapter plus a span the script fills with the slide number, so slide
    // 5 reads e.g. "Book 3:5".
    header += "<div style=\"position:absolute;top: 40px;left: 50%;transform: translateX(-50%);font-size: 24px;font-weight: bold;\">" +
            "" + bookName + " " + chapterNo + ":<span id=\"chapterInfo\"></span></div>";

    // One div per row in row order; only the first is marked active, so the first verse shows
    // before the script runs.
    for (int i = 0; i < CommonAPI.castChapterInfo.length; i++) {
      String verseText = CommonAPI.castChapterInfo[i][4].toString();
      header += "<div class=\"slide" + (i == 0 ? " active" : "") + "\">" + verseText + "</div>";
    }
    // The link calls toggleFullscreen, defined in the script below.
    header += "<div style=\"position: absolute;bottom: 40px;left: 40px;\"><a href=\"#\" onclick=\"toggleFullscreen(document.querySelector('.slide-container'));\">Full Screen</a></div>";

    // The script keeps a 1-based currentSlide. Left or up goes back and right or down goes ahead,
    // each clamped to 1..totalSlides, so with 20 slides pressing right at slide 20 does nothing. A
    // move clears the active class and sets it on the div at index currentSlide - 1, then updates
    // the "Slide n/N" counter and the heading. toggleFullscreen exits if any vendor fullscreen
    // element is present and otherwise requests fullscreen on the body. The response is a
    // fixed-length 200 text/html body.
    return newFixedLengthResponse(header +
            "<div style=\"position: absolute; bottom: 40px; right: 40px;\">Powered by <a href=\"https://webstudio.example\" target=\"_blank\">WebStudio</a></div>" +
            "</div>" +
            "<script type=\"text/javascript\">" +
            "window.onkeydown = changeSlide;" +
            "window.onload = initSlide;" +
            "var LEFT_KEY = 37;" +
            "var UP_KEY = 38;" +
            "var RIGHT_KEY = 39;" +
            "var DOWN_KEY = 40;" +
            "var currentSlide = 1;" +
            "var totalSlides = document.querySelectorAll('.slide').length;" +
            "var slideInfo = document.getElementById('slideInfo'); " +
            "var chapterInfo = document.getElementById('chapterInfo'); " +
            "function initSlide () {" +
            "slideInfo.innerText = 'Slide ' + currentSlide + '/' + totalSlides; " +
            "chapterInfo.innerText = currentSlide; " +
            "};" +
            "function changeSlide (event) {" +
            "var key = event.keyCode;" +
            "if(key == LEFT_KEY || key == UP_KEY){" +
            "goBack();" +
            "} else if(key == DOWN_KEY || key == RIGHT_KEY){" +
            "goAhead();" +
            "}" +
            "};" +
            "function goBack () {" +
            "if((currentSlide - 1) > 0){" +
            "currentSlide -= 1;" +
            "document.querySelector('.slide.active').className = 'slide';" +
            "document.querySelectorAll('.slide')[currentSlide - 1].className = 'slide active';" +
            "slideInfo.innerText = 'Slide ' + currentSlide + '/' + totalSlides; " +
            "chapterInfo.innerText = currentSlide; " +
            "}" +
            "};" +
            "function goAhead () {" +
            "if((currentSlide + 1) <= totalSlides){" +
            "currentSlide += 1;" +
            "document.querySelector('.slide.active').className = 'slide';" +
            "document.querySelectorAll('.slide')[currentSlide - 1].className = 'slide active';" +
            "slideInfo.innerText = 'Slide ' + currentSlide + '/' + totalSlides; " +
            "chapterInfo.innerText = currentSlide; " +
            "}" +
            "};" +
            " function toggleFullscreen (el) {" +
            "   if(document.fullscreenElement || document.mozFullScreenElement || document.webkitFullscreenElement || document.msFullscreenElement){" +
            "    if(document.exitFullscreen){" +
            "     document.exitFullscreen();" +
            "    }else if(document.mozCancelFullScreen){" +
            "     document.mozCancelFullScreen();" +
            "    }else if(document.webkitExitFullscreen){" +
            "     document.webkitExitFullscreen();" +
            "    }else if(document.msExitFullscreen){" +
            "     document.msExitFullscreen();" +
            "    }" +
            "   }else{" +
            "    if(document.documentElement.requestFullscreen){" +
            "     document.body.requestFullscreen();" +
            "    }else if(document.documentElement.mozRequestFullScreen){" +
            "     document.body.mozRequestFullScreen();" +
            "    }else if(document.documentElement.webkitRequestFullscreen){" +
            "     document.body.webkitRequestFullscreen();" +
            "    }else if(document.documentElement.msRequestFullscreen){" +
            "     document.body.msRequestFullscreen();" +
            "    }" +
            "   }" +
            "  };" +
            " " +
            "</script>" +
            "</body>" +
            "</html>");
  }
}
