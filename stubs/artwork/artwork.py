"""Stand-in for the TV artwork service that EpisodeImageTask asks (TMDB-style API v3), on 127.0.0.1 only.

    python3 stubs/artwork/artwork.py [--port 8090] [--data stubs/artwork/artwork_data.json]

Answers from the data file beside it: /3/search/tv (the series whose names contain the query),
/3/tv/<id>/season/<n> (that season's episodes and their still paths) and /t/p/<size>/<still>
(a PNG of the requested width in the episode's colour). A wrong api_key is refused with 401, an
unknown series, season or still with 404, as the service does.
"""
import argparse
import json
import os
import re
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = {}
NOT_FOUND = {"success": False, "status_code": 34, "status_message": "The resource you requested could not be found."}


def search(params):
    query = params.get("query", "").strip().lower()
    results = [{"id": s["id"], "name": s["name"], "first_air_date": s.get("first_air_date", "")}
               for s in DATA["series"] if query and query in s["name"].lower()]
    return 200, {"page": 1, "results": results, "total_pages": 1, "total_results": len(results)}


def season(series_id, number):
    for s in DATA["series"]:
        for se in s["seasons"] if s["id"] == series_id else []:
            if se["season_number"] == number:
                return 200, {"id": series_id * 100 + number, "season_number": number,
                             "episodes": [{"episode_number": e["episode_number"], "name": e["name"],
                                           "season_number": number, "still_path": e["still_path"]}
                                          for e in se["episodes"]]}
    return 404, NOT_FOUND


def png(width, height, rgb):
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def still(size, path):
    for s in DATA["series"]:
        for se in s["seasons"]:
            for e in se["episodes"]:
                if e["still_path"] == path:
                    width = int(size[1:]) if size[1:].isdigit() else 300
                    colour = e["color"].lstrip("#")
                    return 200, png(width, width * 9 // 16, [int(colour[i:i + 2], 16) for i in (0, 2, 4)])
    return 404, None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        image = re.fullmatch(r"/t/p/(\w+)(/.+)", url.path)
        if image:
            code, body = still(image.group(1), image.group(2))
            return self.reply(code, body or b"", "image/png")
        if params.get("api_key") != DATA["api_key"]:
            return self.reply(401, json.dumps({"success": False, "status_code": 7,
                                               "status_message": "Invalid API key: You must be granted a valid key."}))
        tv = re.fullmatch(r"/3/tv/(\d+)/season/(\d+)", url.path)
        if url.path == "/3/search/tv":
            code, body = search(params)
        elif tv:
            code, body = season(int(tv.group(1)), int(tv.group(2)))
        else:
            code, body = 404, NOT_FOUND
        self.reply(code, json.dumps(body))

    def reply(self, code, body, content_type="application/json"):
        data = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("artwork: " + (fmt % args) + "\n")


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="TV artwork service stand-in")
    parser.add_argument("--port", type=int, default=8090)
    parser.add_argument("--data", default=os.path.join(here, "artwork_data.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("artwork listening on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
