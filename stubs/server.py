#!/usr/bin/env python3
"""Stand-in for the app's two servers, which cannot be reached from here: the restaurant API
(orders, loyalty clients, operator chat; BrarolinApi) and the kitchen menu host (MenuApi).

    python3 stubs/server.py PORT [MENU_FILE]

Serves GET|POST <any path>?action=... with JSON, on 127.0.0.1:PORT, in the form the app's client
code sends and reads. The menu comes from MENU_FILE (default: menu.json beside this file) on every
request; clients, orders and chats are kept in memory for the life of the process. Errors are
{"error": ...}. Python 3 standard library only.
"""
import json
import os
import re
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

MENU_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "menu.json")

# The loyalty rules the app's promotion text states: 1 rouble = 1 point; from 10 000 points a 3%
# discount, from 30 000 5%, from 50 000 7%, from 100 000 10%.
TIERS = [(100_000, 10), (50_000, 7), (30_000, 5), (10_000, 3)]

lock = threading.Lock()
clients = {}   # phone digits -> {"card", "name", "phone", "email", "points", "discount"}
orders = []
chats = {}     # token -> {"name", "phone", "messages": [...]}
last_message_id = 0


class Failure(Exception):
    def __init__(self, message, status=400):
        super().__init__(message)
        self.status = status


def phone_key(phone):
    digits = re.sub(r"\D", "", str(phone or ""))
    if not digits:
        raise Failure("Укажите телефон")
    return digits


def discount_for(points):
    return next((pct for floor, pct in TIERS if points >= floor), 0)


def loyalty(client):
    return {k: client[k] for k in ("card", "name", "phone", "points", "discount")}


def menu(_):
    with open(MENU_FILE, encoding="utf-8") as f:
        return json.load(f)


def register(body):
    key = phone_key(body.get("phone"))
    name = str(body.get("name") or "").strip()
    client = clients.get(key)
    if client is None:
        if not name:
            raise Failure("Укажите имя")
        client = clients[key] = {
            "card": "BR %04d %04d" % divmod(len(clients) + 1, 10_000),
            "name": name, "phone": key, "email": str(body.get("email") or "").strip(),
            "points": 0, "discount": 0,
        }
    return loyalty(client)


def client_by_phone(query):
    client = clients.get(phone_key(query.get("phone")))
    if client is None:
        raise Failure("Клиент не найден", 404)
    return loyalty(client)


def order(body):
    name, phone = str(body.get("name") or "").strip(), str(body.get("phone") or "").strip()
    if not name or not phone:
        raise Failure("Укажите имя и телефон")
    items = body.get("items") or []
    if not items:
        raise Failure("Заказ пуст")
    try:
        subtotal = sum(int(i["qty"]) * int(i["price"]) for i in items)
    except (KeyError, TypeError, ValueError):
        raise Failure("Неверные позиции заказа")
    client = clients.get(phone_key(phone))
    discount = client["discount"] if client else 0
    total = subtotal * (100 - discount) // 100
    # Points go to loyalty clients only, one per rouble paid; the discount follows the new balance.
    earned = total if client else 0
    if client:
        client["points"] += earned
        client["discount"] = discount_for(client["points"])
    orders.append({"name": name, "phone": phone, "address": body.get("address", ""),
                   "payment": body.get("payment", ""), "comment": body.get("comment", ""),
                   "items": items, "total": total})
    order_id = len(orders)
    return {"orderId": order_id, "total": total, "discount": discount, "pointsEarned": earned,
            "message": "Заказ №%d принят! К оплате %d ₽" % (order_id, total)}


def chat_start(body):
    name, phone = str(body.get("name") or "").strip(), str(body.get("phone") or "").strip()
    if not name or not phone:
        raise Failure("Укажите имя и телефон")
    token = secrets.token_hex(16)
    chats[token] = {"name": name, "phone": phone, "messages": []}
    return {"token": token}


def dialog(token):
    chat = chats.get(str(token or ""))
    if chat is None:
        raise Failure("Диалог не найден", 404)
    return chat


def chat_send(body):
    global last_message_id
    chat = dialog(body.get("token"))
    text = str(body.get("body") or "").strip()
    if not text:
        raise Failure("Пустое сообщение")
    last_message_id += 1
    chat["messages"].append({"id": last_message_id, "from_role": "client", "body": text,
                             "created_at": time.strftime("%Y-%m-%d %H:%M:%S")})
    return {"ok": True, "id": last_message_id}


def chat_poll(query):
    after = int(query.get("after") or 0)
    return {"messages": [m for m in dialog(query.get("token"))["messages"] if m["id"] > after]}


POST = {"register": register, "order": order, "chat_start": chat_start, "chat_send": chat_send}
GET = {"menu": menu, "client": client_by_phone, "chat_poll": chat_poll}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, payload):
        data = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_action(self, args):
        query = {k: v[0] for k, v in parse_qs(urlparse(self.path).query).items()}
        action = query.get("action", "")
        # A POST carries its fields as a JSON body, a GET in the query; either works for any action.
        handler = POST.get(action) or GET.get(action)
        if handler is None:
            return self.answer(400, {"error": "Неизвестное действие: %s" % action})
        try:
            with lock:
                self.answer(200, handler(args if args is not None else query))
        except Failure as e:
            self.answer(e.status, {"error": str(e)})

    def do_GET(self):
        self.handle_action(None)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw.decode("utf-8") or "{}")
        except ValueError:
            return self.answer(400, {"error": "Тело запроса не JSON"})
        self.handle_action(body if isinstance(body, dict) else {})


def main():
    global MENU_FILE
    if len(sys.argv) not in (2, 3):
        sys.exit(__doc__)
    if len(sys.argv) == 3:
        MENU_FILE = sys.argv[2]
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("listening on 127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
