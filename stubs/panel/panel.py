#!/usr/bin/env python3
"""Stand-in for the IPTV panel (Xtream-style player_api.php, xmltv.php, stream paths) and for the
remote-config server, answering on 127.0.0.1 only from the data file beside it.

    python3 stubs/panel/panel.py [--port 8080] [--data stubs/panel/panel_data.json]

The port may also come from PANEL_PORT. Every reply is computed from the request and the data:
categories and streams filtered by their parameters, the guide laid out around the current time,
stream reports (action=feedback) logged and answered from the data's feedback reply, the
remote-config payloads encrypted with aes.encrypt (the app's AppUtils2.decryptAes scheme) and
their dns_entries "@panel" replaced by this server's own address.
"""
import argparse
import json
import os
import sys
import time
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse
from xml.sax.saxutils import escape

sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import aes  # noqa: E402

DATA = {}


def now():
    return int(time.time())


def find_user(params):
    for user in DATA["users"]:
        if user["username"] == params.get("username") and user["password"] == params.get("password"):
            return user
    return None


def user_info(user):
    return {"username": user["username"], "password": user["password"], "message": "", "auth": 1,
            "status": user["status"], "exp_date": str(now() + user["exp_days"] * 86400),
            "is_trial": user["is_trial"], "active_cons": "0",
            "created_at": str(now() - user["created_days_ago"] * 86400),
            "max_connections": user["max_connections"], "allowed_output_formats": ["m3u8", "ts"]}


def server_info(host):
    name, _, port = host.partition(":")
    return {"url": name, "port": port or "80", "https_port": "443", "server_protocol": "http",
            "rtmp_port": "0", "timezone": DATA["server"]["timezone"], "timestamp_now": now(),
            "time_now": datetime.now(timezone.utc).strftime("%Y-%m-%d %H:%M:%S")}


def with_count(categories, streams):
    return [dict(c, count=str(sum(1 for s in streams if s["category_id"] == c["category_id"])))
            for c in categories]


def by_category(items, params):
    cat = params.get("category_id")
    return [s for s in items if cat is None or s["category_id"] == cat]


def live_item(s, i):
    return {"num": i + 1, "name": s["name"], "stream_type": "live", "stream_id": s["stream_id"],
            "stream_icon": "", "epg_channel_id": s["epg_channel_id"], "added": str(now() - 86400 * 30),
            "category_id": s["category_id"], "custom_sid": "", "tv_archive": s["tv_archive"],
            "direct_source": "", "tv_archive_duration": s["tv_archive_duration"]}


def vod_item(s, i):
    return {"num": i + 1, "name": s["name"], "stream_type": "movie", "stream_id": s["stream_id"],
            "stream_icon": "", "rating": s["rating"], "rating_5based": s["rating_5based"],
            "added": str(now() - 86400 * s["added_days_ago"]), "category_id": s["category_id"],
            "container_extension": s["container_extension"], "custom_sid": "", "direct_source": "",
            "genre": s["genre"], "actors": s["actors"]}


def series_item(s, i):
    return {"num": i + 1, "name": s["name"], "series_id": s["series_id"], "cover": "", "plot": s["plot"],
            "cast": s["cast"], "director": s["director"], "genre": s["genre"], "releaseDate": s["releaseDate"],
            "last_modified": str(now() - 86400 * s["added_days_ago"]), "rating": s["rating"],
            "rating_5based": s["rating_5based"], "backdrop_path": [], "youtube_trailer": s["youtube_trailer"],
            "episode_run_time": s["episode_run_time"], "category_id": s["category_id"]}


def episode_id(series, season, index):
    return series["series_id"] * 1000 + season["season_number"] * 100 + index + 1


def latest(items, key="added_days_ago", limit=10):
    return sorted(items, key=lambda s: s[key])[:limit]


def programmes(channel_index):
    """The guide of one channel: back-to-back programmes around the current hour."""
    epg = DATA["epg"]
    length = epg["programme_minutes"] * 60
    start = now() // 3600 * 3600 - epg["hours_back"] * 3600
    count = (epg["hours_back"] + epg["hours_ahead"]) * 3600 // length
    titles = epg["titles"]
    return [(start + n * length, start + (n + 1) * length, titles[(n + channel_index) % len(titles)])
            for n in range(count)]


def xmltv_time(t):
    return datetime.fromtimestamp(t, timezone.utc).strftime("%Y%m%d%H%M%S +0000")


def get_short_epg(params, user, host):
    stream_id = int(params.get("stream_id", "0"))
    limit = int(params.get("limit", "4"))
    for i, s in enumerate(DATA["live_streams"]):
        if s["stream_id"] == stream_id:
            import base64
            rows = [p for p in programmes(i) if p[1] > now()][:limit]
            return {"epg_listings": [{
                "id": str(stream_id * 100 + n), "epg_id": s["epg_channel_id"], "channel_id": s["epg_channel_id"],
                "title": base64.b64encode(t.encode()).decode(), "lang": "en",
                "description": base64.b64encode(("%s on %s" % (t, s["name"])).encode()).decode(),
                "start": datetime.fromtimestamp(a, timezone.utc).strftime("%Y-%m-%d %H:%M:%S"),
                "end": datetime.fromtimestamp(b, timezone.utc).strftime("%Y-%m-%d %H:%M:%S"),
                "start_timestamp": str(a), "stop_timestamp": str(b)} for n, (a, b, t) in enumerate(rows)]}
    return {"epg_listings": []}


def get_vod_info(params, user, host):
    vod_id = int(params.get("vod_id", "0"))
    for i, s in enumerate(DATA["vod_streams"]):
        if s["stream_id"] == vod_id:
            return {"info": {"name": s["name"], "plot": s["plot"], "cast": s["actors"], "actors": s["actors"],
                             "director": s["director"], "genre": s["genre"], "releasedate": s["releasedate"],
                             "duration": s["duration"], "rating": s["rating"], "movie_image": "",
                             "backdrop_path": [], "youtube_trailer": ""},
                    "movie_data": vod_item(s, i)}
    return {"info": [], "movie_data": []}


def get_series_info(params, user, host):
    series_id = int(params.get("series_id", "0"))
    for i, s in enumerate(DATA["series"]):
        if s["series_id"] == series_id:
            episodes = {}
            for season in s["seasons"]:
                episodes[str(season["season_number"])] = [{
                    "id": str(episode_id(s, season, n)), "episode_num": n + 1, "title": title,
                    "container_extension": "mp4", "season": season["season_number"],
                    "info": {"plot": "%s, episode %d of %s." % (title, n + 1, s["name"]),
                             "duration": "00:%s:00" % s["episode_run_time"], "movie_image": "",
                             "rating": s["rating"]}}
                    for n, title in enumerate(season["episodes"])]
            return {"seasons": [{"season_number": se["season_number"], "name": se["name"],
                                 "episode_count": str(len(se["episodes"])), "cover": ""} for se in s["seasons"]],
                    "info": series_item(s, i), "episodes": episodes}
    return {"seasons": [], "info": [], "episodes": []}


def get_active_code_pass(params, user, host):
    """The activation codes of active users with their credentials; the app matches the typed code."""
    users = {u["username"]: u for u in DATA["users"] if u["status"] == "Active"}
    return [{"code": c["code"], "username": c["username"], "password": users[c["username"]]["password"]}
            for c in DATA.get("activation_codes", []) if c["username"] in users]


def stream_name(kind, sid):
    """The name of a stream of the data by its type (live, movie, series) and id, else None."""
    if kind == "live":
        return next((s["name"] for s in DATA["live_streams"] if s["stream_id"] == sid), None)
    if kind == "movie":
        return next((s["name"] for s in DATA["vod_streams"] if s["stream_id"] == sid), None)
    if kind == "series":
        return next(("%s - %s" % (s["name"], t) for s in DATA["series"] for se in s["seasons"]
                     for n, t in enumerate(se["episodes"]) if episode_id(s, se, n) == sid), None)
    return None


def feedback(params, user, host):
    """A stream report: logged, and answered {status, msg} from the data's feedback reply."""
    sid = params.get("stream_id", "")
    name = stream_name(params.get("type"), int(sid)) if sid.isdigit() else None
    sys.stderr.write("panel: report from %s: %s %s (%s) reason=%r text=%r\n" % (
        user["username"], params.get("type"), sid, name, params.get("reason", ""), params.get("query", "")))
    if "feedback" not in DATA:
        return {"status": "error", "msg": "Reports are not taken"}
    if name is None:
        return {"status": "error", "msg": "Unknown stream"}
    return {"status": "success", "msg": DATA["feedback"]["reply"].format(
        name=name, type=params.get("type"), reason=params.get("reason", ""), text=params.get("query", ""))}


# action -> handler(params, user, host). Actions in PUBLIC_ACTIONS are answered without a login.
ACTIONS = {
    "get_live_categories": lambda p, u, h: with_count(DATA["live_categories"], DATA["live_streams"]),
    "get_vod_categories": lambda p, u, h: with_count(DATA["vod_categories"], DATA["vod_streams"]),
    "get_series_categories": lambda p, u, h: with_count(DATA["series_categories"], DATA["series"]),
    "get_live_streams": lambda p, u, h: [live_item(s, i) for i, s in enumerate(by_category(DATA["live_streams"], p))],
    "get_vod_streams": lambda p, u, h: [vod_item(s, i) for i, s in enumerate(by_category(DATA["vod_streams"], p))],
    "get_series": lambda p, u, h: [series_item(s, i) for i, s in enumerate(by_category(DATA["series"], p))],
    "get_vod_latest": lambda p, u, h: [vod_item(s, i) for i, s in enumerate(latest(DATA["vod_streams"]))],
    "get_series_latest": lambda p, u, h: [series_item(s, i) for i, s in enumerate(latest(DATA["series"]))],
    "get_short_epg": get_short_epg,
    "get_vod_info": get_vod_info,
    "get_series_info": get_series_info,
    "getactivecodepass": get_active_code_pass,
    "feedback": feedback,
}
PUBLIC_ACTIONS = {"getactivecodepass"}


def player_api(params, host):
    action = params.get("action")
    if action in PUBLIC_ACTIONS:
        return 200, ACTIONS[action](params, None, host)
    user = find_user(params)
    if user is None:
        return 200, {"user_info": {"auth": 0}}
    if not action:
        return 200, {"user_info": user_info(user), "server_info": server_info(host)}
    if action not in ACTIONS:
        return 200, []
    return 200, ACTIONS[action](params, user, host)


def xmltv(params):
    if find_user(params) is None:
        return 401, "Unauthorized"
    out = ['<?xml version="1.0" encoding="UTF-8"?>', '<tv generator-info-name="panel">']
    for s in DATA["live_streams"]:
        out.append('<channel id="%s"><display-name>%s</display-name></channel>'
                   % (escape(s["epg_channel_id"]), escape(s["name"])))
    for i, s in enumerate(DATA["live_streams"]):
        for a, b, title in programmes(i):
            out.append('<programme start="%s" stop="%s" channel="%s"><title>%s</title><desc>%s</desc></programme>'
                       % (xmltv_time(a), xmltv_time(b), escape(s["epg_channel_id"]), escape(title),
                          escape("%s on %s" % (title, s["name"]))))
    out.append("</tv>")
    return 200, "\n".join(out)


def remote_config(host):
    cfg = DATA["remote_config"]
    app_data = json.loads(json.dumps(cfg["app_data"]))
    app_data["dns_entries"] = ["http://" + host if d == "@panel" else d for d in app_data.get("dns_entries", [])]
    entries = {"app_data": aes.encrypt(json.dumps(app_data), cfg["key"])}
    for name in ("vpn_profiles", "proxies_profiles", "wireguard_profiles", "ikev2_profiles", "version_history"):
        if name in cfg:
            entries[name] = aes.encrypt(json.dumps(cfg[name]), cfg["key"])
    return 200, {"entries": entries}


def stream(path):
    """/live|movie|series/<user>/<pass>/<id>.<ext> or /<user>/<pass>/<id>: a few bytes of MPEG-TS."""
    parts = path.strip("/").split("/")
    if parts and parts[0] in ("live", "movie", "series"):
        kind, parts = parts[0], parts[1:]
    else:
        kind = "live"
    if len(parts) != 3 or find_user({"username": parts[0], "password": parts[1]}) is None:
        return 401, None
    sid = parts[2].split(".")[0]
    if not sid.isdigit():
        return 404, None
    sid = int(sid)
    if kind == "live":
        known = any(s["stream_id"] == sid for s in DATA["live_streams"])
    elif kind == "movie":
        known = any(s["stream_id"] == sid for s in DATA["vod_streams"])
    else:
        known = any(episode_id(s, se, n) == sid for s in DATA["series"] for se in s["seasons"]
                    for n in range(len(se["episodes"])))
    if not known:
        return 404, None
    packet = bytes([0x47, 0x1F, 0xFF, 0x10]) + bytes(184)
    return 200, packet * 64


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
        if url.path == "/player_api.php":
            code, body = player_api(params, host)
            self.reply(code, json.dumps(body), "application/json")
        elif url.path == "/xmltv.php":
            code, body = xmltv(params)
            self.reply(code, body, "application/xml")
        elif url.path == "/remote_config.php":
            code, body = remote_config(host)
            self.reply(code, json.dumps(body), "application/json")
        else:
            code, body = stream(url.path)
            self.reply(code, body if body is not None else b"", "video/mp2t")

    def reply(self, code, body, content_type):
        data = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("panel: " + (fmt % args) + "\n")


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="IPTV panel and remote-config stand-in")
    parser.add_argument("--port", type=int, default=int(os.environ.get("PANEL_PORT", "8080")))
    parser.add_argument("--data", default=os.path.join(here, "panel_data.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("panel listening on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
