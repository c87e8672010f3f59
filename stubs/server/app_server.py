# Stand-in for the app's servers, www.portal.example (the drawer's navigation and its icons) and
# www.app.example (the install and Facebook attribution postbacks), answering from the files beside
# it, over HTTPS with the certificate that app.sh makes. /etc/hosts points both names at this machine.
# Usage: python3 app_server.py <port> <certificate.pem> <key.pem>
import http.server
import os
import ssl
import sys
import urllib.parse

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        query = urllib.parse.parse_qs(url.query)
        if url.path == '/app/navigation.php':
            self.send_file('navigation-%s.json' % query.get('type', [''])[0], 'application/json')
        elif url.path.startswith('/app/images/'):
            self.send_file(os.path.join('images', os.path.basename(url.path)), 'image/png')
        elif url.path in ('/track/fb_postback/', '/track/install_postback/'):
            print('postback %s %s' % (url.path, url.query), flush=True)
            self.send_body(b'OK', 'text/plain')
        else:
            self.send_error(404)

    def send_file(self, name, content_type):
        path = os.path.join(HERE, name)
        if not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, 'rb') as f:
            self.send_body(f.read(), content_type)

    def send_body(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    server = http.server.ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(sys.argv[2], sys.argv[3])
    server.socket = tls.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
