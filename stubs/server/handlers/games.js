// Games: play with friends (private tables), the gameplay socket (a ludo table against bot seats),
// results and winnings, rejoining a running table, and tournaments.
//
// REST (replies as RestClient hands them to the screens):
//   GET  /v1.0/pwf/payoutDistributions   2612 {success, payoutDistribution: {bootValues, distribution}}
//   POST /v1.0/pwf/verifyTableCreation   2614 {success, data: TableInfo} | {success:false, error}
//   POST /v1.0/pwf/verifyShareCode       2613 {success, data: TableInfo} | {success:false, error}
//   POST /v1.0/tournament/listTournaments, verifyTournament, registerTournament, getTournamentDetails
//   POST /v1.0/user/addAddress (SET_USER_ADDRESS 2743; a paid tournament is verified only with the user's state)
// Gameplay socket ("req" {en, data} -> "res" {en, flag, data}; GamePlaySocketManager.EVENT_CODES
// maps the reply names to the playing screen's what codes):
//   CREATE_PWF_TABLE, PWF_FIND_TABLE_AND_JOIN, JOIN_TOURNAMENT_TABLE, RJT, GTI -> 1006 table info
//   RC (the client is ready on its turn) -> push MVL (5023) when a token may move
//   MVL -> MVL {si, tbid}; MUK (a move) -> MUK (5024) to every seat; SKIP_MOVE; LT -> LT (1009)
//   pushes: SEAT 1007, BOOT_COINS 1015, ROUND_START 1013, TURN_STARTED 1012, MISSED_TURN 1014,
//   RC {state: START|END} 2778 (time bank), WINNER 1020.
//
// The rules (server positions; the client shows position p as path cell p + 1):
//   -1 = the yard, 0 = the start cell, 0..50 the common track, 51..55 the home column, 56 = home.
//   Tokens start on the start cell (the client places joined seats there). A token in the yard
//   needs a 6 to come out (onto the start cell); no move goes past home. A token landing on a
//   non-safe track cell that holds exactly one rival token (and none of its own) sends the rival
//   to the yard. A 6 (up to two in a row), a capture or a token reaching home gives another roll.
//   Points: each token scores its position (home = 112, yard = -1), as the board shows them.
//   The game ends when a seat has all four tokens home, or when every seat has used its turns
//   (GAME_TURNS, default 20 per seat; bonus rolls don't count); ranks follow points.
// Env: GAME_TURNS, TURN_TIME (s, 15), TIME_BANK (s, 30), PWF_BOT_WAIT_MS (20000),
//      BOT_DELAY_MS (1200), TOURNAMENT_START_S (seconds until a new tournament starts, 90),
//      DICE_SEED (each table rolls its dice from a generator seeded with it: the same rolls every game;
//      unset: random dice).

'use strict';

const crypto = require('crypto');

const TURNS_PER_SEAT = Number(process.env.GAME_TURNS) || 20;
const TURN_TIME_S = Number(process.env.TURN_TIME) || 15;
const TIME_BANK_S = process.env.TIME_BANK != null ? Number(process.env.TIME_BANK) : 30;
const PWF_BOT_WAIT_MS = process.env.PWF_BOT_WAIT_MS != null ? Number(process.env.PWF_BOT_WAIT_MS) : 20000;
const BOT_DELAY_MS = process.env.BOT_DELAY_MS != null ? Number(process.env.BOT_DELAY_MS) : 1200;
const MISSED_TURNS_LIMIT = 3;
const RAKE = 0.1;
const HOME = 56;
const HOME_POINTS = 112;
const DICE_SEED = process.env.DICE_SEED != null && process.env.DICE_SEED !== '' ? Number(process.env.DICE_SEED) : null;
const BOOT_VALUES = ['0', '10', '25', '50', '100'];
const BOT_NAMES = ['Aarav', 'Diya', 'Kabir', 'Meera', 'Rohan', 'Isha', 'Vivaan', 'Anaya', 'Arjun', 'Saanvi'];

// ---------------------------------------------------------------------------------------------
// Rules (pure; exported for tests)
// ---------------------------------------------------------------------------------------------

/** Where a seat's path starts on the 52-cell track: 2 seats sit opposite, 3-4 seats a quarter apart. */
function seatOffset(si, maxSeats) {
    return maxSeats === 2 ? si * 26 : si * 13;
}

/** The common-track cell (0..51) of a token at position p (0..50), else null. */
function trackCell(si, maxSeats, p) {
    if (p < 0 || p > 50) return null;
    return (p + 1 + seatOffset(si, maxSeats)) % 52;
}

/** Safe cells: each start cell and the star cell 8 cells on (the client's cells 1, 9, 14, ...). */
function isSafeCell(cell) {
    return cell % 13 === 1 || cell % 13 === 9;
}

/** Where a token at p goes with dice d, or null when it may not move. */
function targetOf(p, dice) {
    if (p >= HOME) return null;
    if (p < 0) return dice === 6 ? 0 : null;
    return p + dice <= HOME ? p + dice : null;
}

/** Token indexes of the seat that may move with the dice. */
function legalMoves(seat, dice) {
    const moves = [];
    seat.tokens.forEach((p, k) => { if (targetOf(p, dice) != null) moves.push(k); });
    return moves;
}

function scoreOf(tokens) {
    return tokens.reduce((sum, p) => sum + (p >= HOME ? HOME_POINTS : p), 0);
}

/**
 * Moves token k of seat si by the dice. seats: array (by seat index) of {tokens, left?} or null.
 * Returns {from, to, captured: [{si, k, from}], home} or null for an illegal move.
 */
function applyMove(seats, maxSeats, si, k, dice) {
    const seat = seats[si];
    const from = seat.tokens[k];
    const to = targetOf(from, dice);
    if (to == null) return null;
    seat.tokens[k] = to;
    const result = { from, to, captured: [], home: to === HOME };
    const cell = trackCell(si, maxSeats, to);
    if (cell != null && !isSafeCell(cell)) {
        const own = seat.tokens.filter((p, i) => i !== k && trackCell(si, maxSeats, p) === cell).length;
        const rivals = [];
        seats.forEach((other, oi) => {
            if (!other || oi === si || other.left) return;
            other.tokens.forEach((p, ok) => { if (trackCell(oi, maxSeats, p) === cell) rivals.push({ si: oi, k: ok, from: p }); });
        });
        if (own === 0 && rivals.length === 1) {
            const victim = rivals[0];
            seats[victim.si].tokens[victim.k] = -1;
            result.captured.push(victim);
        }
    }
    return result;
}

/** A bot's pick: a capture, then reaching home, then leaving the yard, then escaping danger, then the furthest token. */
function botChoice(seats, maxSeats, si, dice) {
    const moves = legalMoves(seats[si], dice);
    if (!moves.length) return null;
    let best = moves[0];
    let bestScore = -Infinity;
    for (const k of moves) {
        const copy = seats.map((s) => (s ? { tokens: s.tokens.slice(), left: s.left } : null));
        const r = applyMove(copy, maxSeats, si, k, dice);
        let score = r.to;
        if (r.captured.length) score += 1000;
        if (r.home) score += 500;
        if (r.from < 0) score += 300;
        if (r.to > 50) score += 100;
        const cell = trackCell(si, maxSeats, r.to);
        if (cell != null && !isSafeCell(cell)) score -= 50;
        if (score > bestScore) { bestScore = score; best = k; }
    }
    return best;
}

/** A seeded generator (mulberry32): numbers in [0, 1), the same run for the same seed. */
function seededRandom(seed) {
    let a = seed >>> 0;
    return () => {
        a = (a + 0x6D2B79F5) >>> 0;
        let t = a;
        t = Math.imul(t ^ (t >>> 15), t | 1);
        t ^= t + Math.imul(t ^ (t >>> 7), t | 61);
        return ((t ^ (t >>> 14)) >>> 0) / 4294967296;
    };
}

/** Prize per rank (1-based, as strings) for a pot of `pot` shared by `players` seats. */
function payoutSplit(pot, players) {
    const shares = players <= 2 ? [1] : players === 3 ? [0.7, 0.3] : [0.6, 0.3, 0.1];
    const out = {};
    shares.forEach((s, i) => { out[String(i + 1)] = Math.round(pot * s * 100) / 100; });
    return out;
}

function potOf(bootValue, players) {
    return Math.round(bootValue * players * (1 - RAKE) * 100) / 100;
}

// ---------------------------------------------------------------------------------------------
// The module
// ---------------------------------------------------------------------------------------------

module.exports = function games(api) {
    const { store, log } = api;
    const timers = new Map();          // table id -> timeout handle (the table's next step)
    const extraTimers = new Map();     // table id -> [handles] (bot fill, MVL nudges)
    const tournaments = new Map();     // id -> tournament
    store.tournaments = tournaments;
    let nextTableNo = 1;

    // --- money ---------------------------------------------------------------------------------

    function balanceOf(user) { return api.totalCoins(user); }

    /** Takes the fee from deposits, then winnings, then bonus. Returns what was taken from each. */
    function debit(user, amount, reason) {
        let left = amount;
        const taken = { addedCoins: 0, actualCoins: 0, bonusCoins: 0 };
        for (const key of ['addedCoins', 'actualCoins', 'bonusCoins']) {
            const t = Math.min(user[key], left);
            user[key] = Math.round((user[key] - t) * 100) / 100;
            taken[key] = t;
            left = Math.round((left - t) * 100) / 100;
        }
        log(`games: debit user=${user.id} ${amount} (${reason}) -> balance ${balanceOf(user)}`);
        return taken;
    }

    function refund(user, taken, reason) {
        for (const key of Object.keys(taken || {})) user[key] = Math.round((user[key] + taken[key]) * 100) / 100;
        log(`games: refund user=${user.id} (${reason}) -> balance ${balanceOf(user)}`);
    }

    function credit(user, amount, reason) {
        if (!(amount > 0)) return;
        user.actualCoins = Math.round((user.actualCoins + amount) * 100) / 100;
        log(`games: credit user=${user.id} ${amount} (${reason}) -> balance ${balanceOf(user)}`);
    }

    // --- addresses and helpers ------------------------------------------------------------------

    function gameplayServer(base) {
        const u = new URL(base);
        return { proto: u.protocol.replace(':', ''), host: u.hostname, port: u.port || (u.protocol === 'https:' ? '443' : '80'),
            ng_idx: -1, ng_ipx: '', gamePlaySocketUrl: base };
    }

    function avatarOf(user, base) {
        return user.profilePicture || api.staticImage(base, 'avatar-' + user.id);
    }

    function newShareCode() {
        const letters = 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789';
        for (;;) {
            let code = '';
            for (let i = 0; i < 6; i++) code += letters[crypto.randomInt(letters.length)];
            if (![...store.tables.values()].some((t) => t.shareCode === code)) return code;
        }
    }

    function rollDice(table) { return table.random ? 1 + Math.floor(table.random() * 6) : crypto.randomInt(1, 7); }

    function isGameplaySocket(socket) {
        return socket.data.socketType === 'GAMEPLAY_CLIENT' || socket.data.gameplay === true;
    }

    /** Sends a gameplay "res" to the user's gameplay sockets. */
    function emitTo(uid, en, data, extra) {
        const sockets = store.sockets.get(Number(uid));
        if (!sockets) return 0;
        let n = 0;
        for (const socket of sockets) {
            if (!isGameplaySocket(socket)) continue;
            socket.emit('res', Object.assign({ en, flag: true, errorCode: 0, msg: '', data }, extra || {}));
            n++;
        }
        return n;
    }

    function isConnected(uid) {
        const sockets = store.sockets.get(Number(uid));
        return !!sockets && [...sockets].some(isGameplaySocket);
    }

    function humans(table) {
        return table.seats.filter((s) => s && !s.isBot && !s.left);
    }

    function broadcast(table, en, dataFor) {
        for (const seat of humans(table)) {
            const data = typeof dataFor === 'function' ? dataFor(seat) : dataFor;
            if (data !== undefined) emitTo(seat.uid, en, data);
        }
    }

    function setTimer(table, ms, fn) {
        clearTimer(table);
        timers.set(table.id, setTimeout(() => {
            timers.delete(table.id);
            try { fn(); } catch (e) { log('games: timer failed', e); }
        }, ms));
    }

    function clearTimer(table) {
        const t = timers.get(table.id);
        if (t) clearTimeout(t);
        timers.delete(table.id);
    }

    function later(table, ms, fn) {
        const handle = setTimeout(() => { try { fn(); } catch (e) { log('games: task failed', e); } }, ms);
        if (!extraTimers.has(table.id)) extraTimers.set(table.id, []);
        extraTimers.get(table.id).push(handle);
    }

    function clearAllTimers(table) {
        clearTimer(table);
        for (const h of extraTimers.get(table.id) || []) clearTimeout(h);
        extraTimers.delete(table.id);
    }

    function activeSeats(table) {
        return table.seats.filter((s) => s && !s.left);
    }

    function seatOfUser(table, uid) {
        return table.seats.find((s) => s && !s.left && String(s.uid) === String(uid)) || null;
    }

    /** The running or waiting table the user sits at (same test as server.js activeTableOf). */
    function tableOfUser(uid) {
        for (const table of store.tables.values()) {
            if (table.status !== 'FINISHED' && seatOfUser(table, uid)) return table;
        }
        return null;
    }

    function syncPlayers(table) {
        // server.js activeTableOf reads table.players for the 1003 reply's rejoin branch.
        table.players = table.status === 'FINISHED' ? [] : humans(table).map((s) => ({ uid: String(s.uid) }));
    }

    // --- table info (1006) ----------------------------------------------------------------------

    function uiOf(seat) {
        return { _id: String(seat.uid), un: seat.name, pp: seat.pp, sp_gift: '', TCount: seat.missed };
    }

    function timerLeft(table) {
        if (table.turn == null || table.status !== 'RUNNING' || !table.turnEndsAt) return 0;
        return Math.max(0, Math.round((table.turnEndsAt - Date.now()) / 1000));
    }

    function tbdata(table) {
        return activeSeats(table).map((s) => ({ si: s.si, dvp: s.tokens.slice(), tbl: s.timeBank }));
    }

    function tableInfo(table, uid, { rejoin = false } = {}) {
        const running = table.status === 'RUNNING';
        const pi = table.seats.map((seat, si) => {
            if (!seat || seat.left) return {};
            const entry = {
                si, ui: uiOf(seat), jt: seat.joinedAt, dvp: seat.tokens.slice(), TCount: seat.missed, tbl: seat.timeBank,
                score: scoreOf(seat.tokens), sixcount: seat.sixes || 0, isundouse: 0,
            };
            if (running) {
                entry.s = table.turn === si ? 'TS' : 'p';
                entry.dv = table.turn === si && table.dice ? table.dice - 1 : 0;
                entry.tbtr = table.turn === si && !!table.timeBankRunning;
            }
            return entry;
        });
        return {
            _id: table.id,
            tbid: table.id,
            shareCode: table.shareCode || '',
            ownerId: String(table.ownerId || ''),
            tst: running ? 'RoundStarted' : '',
            status: running ? 'RoundStarted' : '',
            round: running ? 1 : 0,
            rjt: !!rejoin,
            _ip: table.type === 'PWF' ? 1 : 0,
            ms: table.maxPlayers,
            gameType: table.gameType,
            bv: table.bootValue,
            pv: table.pot,
            payoutDistribution: JSON.stringify(table.payout),
            tos: running && table.turn != null ? table.turn : -1,
            Timer: timerLeft(table),
            turnsPerSeat: table.turnsPerSeat,
            turnsLeft: running && seatOfUser(table, uid) ? table.turnsPerSeat - seatOfUser(table, uid).turnsUsed : table.turnsPerSeat,
            ltid: table.tournamentId || null,
            pi,
        };
    }

    // --- tables ---------------------------------------------------------------------------------

    function newSeat(si, { uid, name, pp, isBot, taken }) {
        return {
            si, uid: String(uid), name, pp, isBot: !!isBot, taken: taken || null, tokens: [0, 0, 0, 0],
            missed: 0, timeBank: TIME_BANK_S, turnsUsed: 0, sixes: 0, left: false, joinedAt: Date.now(),
        };
    }

    function humanSeat(si, user, base, taken) {
        return newSeat(si, { uid: user.id, name: user.name, pp: avatarOf(user, base), taken });
    }

    function createTable({ type, owner, base, bootValue, maxPlayers, gameType, tournamentId, turnsPerSeat }) {
        const id = (type === 'PWF' ? 'pwf-' : 'trn-') + Date.now().toString(36) + '-' + (nextTableNo++);
        const table = {
            id, type, ownerId: owner ? owner.id : null, shareCode: type === 'PWF' ? newShareCode() : '',
            bootValue, maxPlayers, gameType: gameType || 'normal', tournamentId: tournamentId || null,
            status: 'WAITING', seats: new Array(maxPlayers).fill(null), players: [], base,
            pot: potOf(bootValue, maxPlayers), payout: payoutSplit(potOf(bootValue, maxPlayers), maxPlayers),
            turnsPerSeat: turnsPerSeat || TURNS_PER_SEAT, turn: null, prevTurn: null, dice: 0, createdAt: Date.now(),
            history: [], random: DICE_SEED != null ? seededRandom(DICE_SEED) : null,
        };
        store.tables.set(id, table);
        log(`games: table ${id} created (${type}, fee ${bootValue}, ${maxPlayers} seats, code ${table.shareCode || '-'})`);
        return table;
    }

    function freeSeatIndex(table) {
        return table.seats.findIndex((s) => s == null);
    }

    function seatJoined(table, seat) {
        table.seats[seat.si] = seat;
        syncPlayers(table);
        broadcast(table, 'SEAT', (to) => (to.si === seat.si ? undefined : Object.assign({ si: seat.si, tbid: table.id }, uiOf(seat))));
        if (freeSeatIndex(table) === -1) later(table, 1500, () => startGame(table));
    }

    function fillWithBots(table) {
        if (table.status !== 'WAITING') return;
        if (!humans(table).length) return;
        let i;
        const used = new Set(table.seats.filter(Boolean).map((s) => s.name));
        while ((i = freeSeatIndex(table)) !== -1) {
            const name = BOT_NAMES.filter((n) => !used.has(n))[0] || 'Bot' + i;
            used.add(name);
            const seat = newSeat(i, { uid: 'bot-' + table.id + '-' + i, name, pp: api.staticImage(table.base, 'avatar-bot-' + i), isBot: true });
            seatJoined(table, seat);
        }
    }

    function startGame(table) {
        if (table.status !== 'WAITING') return;
        table.status = 'RUNNING';
        table.startedAt = Date.now();
        syncPlayers(table);
        log(`games: table ${table.id} starts: ${activeSeats(table).map((s) => s.name).join(', ')}`);
        broadcast(table, 'BOOT_COINS', { tbid: table.id, bv: table.bootValue, pv: table.pot });
        broadcast(table, 'GTI', (seat) => tableInfo(table, seat.uid));
        broadcast(table, 'ROUND_START', { tbid: table.id, round: 1, turnsPerSeat: table.turnsPerSeat });
        const first = activeSeats(table)[0];
        later(table, 1000, () => startTurn(table, first.si, { bonus: false }));
    }

    // --- turns ----------------------------------------------------------------------------------

    function startTurn(table, si, { bonus, extraMoves = false }) {
        if (table.status !== 'RUNNING') return;
        const seat = table.seats[si];
        if (!bonus) { seat.turnsUsed += 1; seat.sixes = 0; }
        table.turn = si;
        table.dice = rollDice(table);
        if (table.dice === 6) seat.sixes += 1;
        table.turnStartTime = Date.now();
        table.turnEndsAt = Date.now() + TURN_TIME_S * 1000;
        table.timeBankRunning = false;
        table.moved = false;
        const moves = legalMoves(seat, table.dice);
        table.lastMove = (table.lastMove || 0) + 1;
        const data = {
            tbid: table.id, nt: si, si, dv: table.dice - 1, turnStartTime: table.turnStartTime,
            tbdata: tbdata(table), undo: 0, IsTtsix: seat.sixes >= 2, extraMoves, canMove: moves.length > 0,
            turnsLeft: table.turnsPerSeat - seat.turnsUsed,
        };
        if (table.prevTurn != null) data.pt = table.prevTurn;
        broadcast(table, 'TURN_STARTED', data);
        table.history.push({ si, dice: table.dice, at: Date.now() });

        if (!moves.length) {
            setTimer(table, 1500, () => endTurn(table, si, { extra: false }));
        } else if (seat.isBot) {
            setTimer(table, BOT_DELAY_MS + crypto.randomInt(0, 600), () => {
                const k = botChoice(table.seats, table.maxPlayers, si, table.dice);
                doMove(table, si, k);
            });
        } else {
            // The client answers its turn with RC, which brings MVL; a late MVL covers a lost RC.
            later(table, 1500, () => { if (table.turn === si && !table.moved) sendMvl(table, seat); });
            setTimer(table, TURN_TIME_S * 1000, () => turnTimedOut(table, si));
        }
    }

    function sendMvl(table, seat) {
        if (table.status !== 'RUNNING' || table.turn !== seat.si || table.moved) return;
        if (!legalMoves(seat, table.dice).length) return;
        emitTo(seat.uid, 'MVL', { si: seat.si, tbid: table.id, dv: table.dice - 1, moves: legalMoves(seat, table.dice) });
    }

    function turnTimedOut(table, si) {
        const seat = table.seats[si];
        if (table.status !== 'RUNNING' || table.turn !== si) return;
        if (!table.timeBankRunning && seat.timeBank > 0 && isConnected(seat.uid)) {
            table.timeBankRunning = true;
            table.timeBankStartedAt = Date.now();
            table.turnEndsAt = Date.now() + seat.timeBank * 1000;
            broadcast(table, 'RC', { state: 'START', tbl: seat.timeBank, si, tbid: table.id });
            setTimer(table, seat.timeBank * 1000, () => turnTimedOut(table, si));
            return;
        }
        if (table.timeBankRunning) endTimeBank(table, seat);
        // A missed turn counts towards the automatic leave only while the user is connected.
        if (isConnected(seat.uid)) seat.missed += 1;
        broadcast(table, 'MISSED_TURN', { si, TCount: seat.missed, tbl: seat.timeBank, tbid: table.id });
        if (seat.missed >= MISSED_TURNS_LIMIT) {
            leaveSeat(table, seat, { auto: true });
            return;
        }
        endTurn(table, si, { extra: false });
    }

    function endTimeBank(table, seat) {
        const used = Math.ceil((Date.now() - table.timeBankStartedAt) / 1000);
        seat.timeBank = Math.max(0, seat.timeBank - used);
        table.timeBankRunning = false;
        broadcast(table, 'RC', { state: 'END', tbl: seat.timeBank, si: seat.si, tbid: table.id });
    }

    /** Applies a move; returns an error text or null. */
    function doMove(table, si, k) {
        if (table.status !== 'RUNNING') return 'The game is not running';
        if (table.turn !== si) return 'Not your turn';
        if (table.moved) return 'Already moved';
        const seat = table.seats[si];
        if (!(k >= 0 && k <= 3)) return 'No such token';
        const move = applyMove(table.seats, table.maxPlayers, si, k, table.dice);
        if (!move) return 'This token cannot move with ' + table.dice;
        table.moved = true;
        clearTimer(table);
        if (table.timeBankRunning) endTimeBank(table, seat);
        if (!seat.isBot) seat.missed = 0;
        const capture = move.captured[0];
        const data = {
            tbid: table.id, si, kukari: k, dv: table.dice - 1, fp: move.to, op: move.from,
            wk: !!capture, okukari: capture ? capture.k : -1, osi: capture ? capture.si : -1,
            home: move.home, score: scoreOf(seat.tokens), tbdata: tbdata(table),
        };
        broadcast(table, 'MUK', data);
        log(`games: ${table.id} seat ${si} (${seat.name}) dice ${table.dice} token ${k} ${move.from} -> ${move.to}`
            + (capture ? ` captures seat ${capture.si} token ${capture.k}` : '') + (move.home ? ' home' : ''));
        if (seat.tokens.every((p) => p >= HOME)) {
            later(table, 1200, () => finishGame(table, { winner: si }));
            return null;
        }
        const extra = move.captured.length > 0 || move.home || (table.dice === 6 && seat.sixes < 3);
        // Give the board time to walk the token (and send a captured one home).
        setTimer(table, 900 + Math.abs(move.to - Math.max(move.from, 0)) * 120 + (capture ? 900 : 0),
            () => endTurn(table, si, { extra, extraMoves: move.captured.length > 0 || move.home }));
        return null;
    }

    function endTurn(table, si, { extra, extraMoves }) {
        if (table.status !== 'RUNNING') return;
        const seat = table.seats[si];
        table.prevTurn = si;
        if (extra && seat && !seat.left) return startTurn(table, si, { bonus: true, extraMoves: !!extraMoves });
        const next = nextSeat(table, si);
        if (next == null) return finishGame(table, {});
        startTurn(table, next, { bonus: false });
    }

    function nextSeat(table, si) {
        for (let step = 1; step <= table.maxPlayers; step++) {
            const i = (si + step) % table.maxPlayers;
            const s = table.seats[i];
            if (s && !s.left && s.turnsUsed < table.turnsPerSeat) return i;
        }
        return null;
    }

    // --- leaving and the end --------------------------------------------------------------------

    function leaveSeat(table, seat, { auto = false } = {}) {
        seat.left = true;
        seat.leftAt = Date.now();
        const wasTurn = table.turn === seat.si;
        const data = { uid: String(seat.uid), si: seat.si, tbid: table.id, auto: auto ? 1 : 0, isLeft: true,
            ownerLeft: String(table.ownerId) === String(seat.uid) };
        if (!seat.isBot) emitTo(seat.uid, 'LT', data);
        log(`games: ${table.id} seat ${seat.si} (${seat.name}) left${auto ? ' (missed turns)' : ''}`);
        if (table.status === 'WAITING') {
            // Before the start the seat is freed and the fee returned.
            table.seats[seat.si] = null;
            if (!seat.isBot) {
                const user = store.users.get(Number(seat.uid));
                if (user && seat.taken) refund(user, seat.taken, 'left before the start');
            }
            broadcast(table, 'LT', Object.assign({}, data, { tbStatus: '' }));
            syncPlayers(table);
            if (!humans(table).length) closeTable(table);
            return;
        }
        table.leftOrder = (table.leftOrder || []).concat(seat.si);
        broadcast(table, 'LT', data);
        syncPlayers(table);
        if (!humans(table).length || activeSeats(table).length <= 1) {
            clearTimer(table);
            later(table, 800, () => finishGame(table, {}));
            return;
        }
        if (wasTurn) {
            clearTimer(table);
            later(table, 500, () => endTurn(table, seat.si, { extra: false }));
        }
    }

    function closeTable(table) {
        clearAllTimers(table);
        table.status = 'FINISHED';
        syncPlayers(table);
        setTimeout(() => store.tables.delete(table.id), 10 * 60 * 1000).unref();
    }

    function finishGame(table, { winner }) {
        if (table.status === 'FINISHED') return;
        clearAllTimers(table);
        const playing = activeSeats(table);
        playing.sort((a, b) => {
            if (winner != null && a.si === winner) return -1;
            if (winner != null && b.si === winner) return 1;
            return scoreOf(b.tokens) - scoreOf(a.tokens) || a.si - b.si;
        });
        const left = table.seats.filter((s) => s && s.left);
        const ranked = playing.concat(left.reverse());
        const pi = ranked.map((seat, i) => {
            const rank = i + 1;
            const isLeft = seat.left;
            const chips = isLeft ? 0 : (table.payout[String(rank)] || 0);
            const won = chips > 0 || (rank === 1 && !isLeft);
            if (!seat.isBot && chips > 0) {
                const user = store.users.get(Number(seat.uid));
                if (user) credit(user, chips, `rank ${rank} on ${table.id}`);
            }
            const title = isLeft ? 'You left the game'
                : rank === 1 ? 'You won!' : chips > 0 ? `You finished ${rank}${ordinal(rank)} and won` : `You finished ${rank}${ordinal(rank)}`;
            return {
                _id: String(seat.uid), si: seat.si, un: seat.name, pp: seat.pp, rank, w: rank,
                score: isLeft ? -1 : scoreOf(seat.tokens), chips, status: isLeft ? 'left' : won ? 'winner' : 'loser',
                isBot: seat.isBot, screenTitle: title,
                shareMessage: rank === 1 && !isLeft ? `I won ${chips > 0 ? '\u20b9' + chips + ' ' : ''}at ludo with ${scoreOf(seat.tokens)} points!` : '',
                showShareOptions: rank === 1 && !isLeft,
            };
        });
        table.status = 'FINISHED';
        table.finishedAt = Date.now();
        table.results = pi;
        table.turn = null;
        if (api.onGameFinished) api.onGameFinished({ table });
        const recipients = table.seats.filter((s) => s && !s.isBot && !(s.left && s.leftAt));
        syncPlayers(table);
        for (const seat of recipients) {
            emitTo(seat.uid, 'WINNER', { tbid: table.id, ltid: table.tournamentId, bv: table.bootValue, pv: table.pot,
                gameType: table.gameType, shareCode: table.shareCode, pi });
            const user = store.users.get(Number(seat.uid));
            if (user) {
                user.lastGame = { tableId: table.id, type: table.type, finishedAt: table.finishedAt, results: pi,
                    rank: (pi.find((p) => p._id === String(user.id)) || {}).rank };
                user.gamesPlayed = (user.gamesPlayed || 0) + 1;
                if (user.lastGame.rank === 1) user.gamesWon = (user.gamesWon || 0) + 1;
            }
        }
        log(`games: ${table.id} finished: ` + pi.map((p) => `${p.rank}. ${p.un} ${p.score}pt ${p.chips}`).join(', '));
        if (table.tournamentId) tournamentTableFinished(table);
        setTimeout(() => store.tables.delete(table.id), 10 * 60 * 1000).unref();
    }

    function ordinal(n) {
        return n % 10 === 1 && n % 100 !== 11 ? 'st' : n % 10 === 2 && n % 100 !== 12 ? 'nd' : n % 10 === 3 && n % 100 !== 13 ? 'rd' : 'th';
    }

    // --- play with friends: REST ----------------------------------------------------------------

    function distributionFor(bv) {
        const out = {};
        for (const n of [2, 3, 4]) out[String(n)] = payoutSplit(potOf(bv, n), n);
        return out;
    }

    api.restRoutes['/v1.0/pwf/payoutDistributions'] = {
        method: 'GET',
        handler() {
            const distribution = {};
            for (const bv of BOOT_VALUES) distribution[bv] = distributionFor(Number(bv));
            return { success: true, payoutDistribution: { bootValues: BOOT_VALUES, distribution } };
        },
    };

    function tableInfoReply(user, base, { tableId, bootValue, maxPlayers }) {
        return {
            tableId, bootvalueInRupees: bootValue, maximumPlayers: maxPlayers,
            balanceInsufficient: balanceOf(user) < bootValue, balance: balanceOf(user),
            payoutDistribution: { [String(maxPlayers)]: payoutSplit(potOf(bootValue, maxPlayers), maxPlayers) },
            gameplayServer: gameplayServer(base),
        };
    }

    api.restRoutes['/v1.0/pwf/verifyTableCreation'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const bootValue = Number(body.bootValue != null ? body.bootValue : 0);
            const maxPlayers = Number(body.maximumPlayers || 4);
            if (!Number.isFinite(bootValue) || bootValue < 0 || Math.floor(bootValue) !== bootValue) {
                return { success: false, error: 'Please enter a valid entry fee' };
            }
            if (bootValue > 10000) return { success: false, error: 'The entry fee can be at most \u20b910000' };
            if (![2, 3, 4].includes(maxPlayers)) return { success: false, error: 'A table has 2, 3 or 4 players' };
            const running = tableOfUser(user.id);
            if (running && running.status === 'RUNNING') return { success: false, error: 'You are already playing a game' };
            return { success: true, data: tableInfoReply(user, base, { tableId: '', bootValue, maxPlayers }) };
        },
    };

    function tableByCode(code) {
        const wanted = String(code || '').trim().toUpperCase();
        for (const table of store.tables.values()) {
            if (table.type === 'PWF' && table.shareCode === wanted && table.status !== 'FINISHED') return table;
        }
        return null;
    }

    function joinProblem(table, user) {
        if (!table) return 'Invalid code. Please check the code and try again';
        if (seatOfUser(table, user.id)) return null;
        if (table.status !== 'WAITING') return 'This game has already started';
        if (freeSeatIndex(table) === -1) return 'This table is full';
        return null;
    }

    api.restRoutes['/v1.0/pwf/verifyShareCode'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const table = tableByCode(body.shareCode);
            const problem = joinProblem(table, user);
            if (problem) return { success: false, error: problem };
            return { success: true, data: tableInfoReply(user, base, { tableId: table.id, bootValue: table.bootValue, maxPlayers: table.maxPlayers }) };
        },
    };

    // --- gameplay socket ------------------------------------------------------------------------

    function markGameplay(socket) { socket.data.gameplay = true; }

    api.socketEvents.CREATE_PWF_TABLE = ({ user, data, socket, base, fail }) => {
        markGameplay(socket);
        const td = data.TableData || data;
        const bootValue = Number(td.bv != null ? td.bv : 0);
        const maxPlayers = Number(td.np || 4);
        const current = tableOfUser(user.id);
        if (current && current.status === 'RUNNING') return tableInfo(current, user.id, { rejoin: true });
        if (current) leaveSeat(current, seatOfUser(current, user.id));
        if (!Number.isFinite(bootValue) || bootValue < 0) return fail(2615, 'Invalid entry fee');
        if (![2, 3, 4].includes(maxPlayers)) return fail(2615, 'A table has 2, 3 or 4 players');
        if (balanceOf(user) < bootValue) return fail(2615, 'Insufficient balance, please add money');
        const table = createTable({ type: 'PWF', owner: user, base, bootValue, maxPlayers, gameType: td.gt });
        const taken = bootValue > 0 ? debit(user, bootValue, `entry ${table.id}`) : null;
        table.seats[0] = humanSeat(0, user, base, taken);
        syncPlayers(table);
        later(table, PWF_BOT_WAIT_MS, () => fillWithBots(table));
        return tableInfo(table, user.id);
    };

    api.socketEvents.PWF_FIND_TABLE_AND_JOIN = ({ user, data, socket, base, fail }) => {
        markGameplay(socket);
        const table = tableByCode(data.shareCode);
        const problem = joinProblem(table, user);
        if (problem) return fail(2615, problem);
        if (seatOfUser(table, user.id)) return tableInfo(table, user.id, { rejoin: table.status === 'RUNNING' });
        const other = tableOfUser(user.id);
        if (other && other.status === 'RUNNING') return fail(2615, 'You are already playing a game');
        if (other) leaveSeat(other, seatOfUser(other, user.id));
        if (balanceOf(user) < table.bootValue) return fail(2615, 'Insufficient balance, please add money');
        const taken = table.bootValue > 0 ? debit(user, table.bootValue, `entry ${table.id}`) : null;
        const seat = humanSeat(freeSeatIndex(table), user, base, taken);
        // The joiner's table info goes out before the others hear of the seat and a full table starts.
        socket.emit('res', { en: 'PWF_FIND_TABLE_AND_JOIN', flag: true, errorCode: 0, msg: '', data: (() => {
            table.seats[seat.si] = seat;
            return tableInfo(table, user.id);
        })() });
        table.seats[seat.si] = null;
        seatJoined(table, seat);
        return undefined;
    };

    api.socketEvents.RJT = ({ user, socket, fail }) => {
        markGameplay(socket);
        const table = tableOfUser(user.id);
        if (!table) return fail(1010, 'Your game has ended');
        log(`games: user ${user.id} rejoins ${table.id}`);
        const seat = seatOfUser(table, user.id);
        if (table.status === 'RUNNING' && table.turn === seat.si && !table.moved) later(table, 1500, () => sendMvl(table, seat));
        return tableInfo(table, user.id, { rejoin: true });
    };

    api.socketEvents.GTI = ({ user, data, socket, fail }) => {
        markGameplay(socket);
        const table = (data.tbid && store.tables.get(String(data.tbid))) || tableOfUser(user.id);
        if (!table || !seatOfUser(table, user.id)) return fail(1010, 'Table not found');
        return tableInfo(table, user.id, { rejoin: table.status === 'RUNNING' });
    };

    api.socketEvents.RC = ({ user, socket }) => {
        markGameplay(socket);
        const table = tableOfUser(user.id);
        const seat = table && seatOfUser(table, user.id);
        if (seat && table.turn === seat.si) sendMvl(table, seat);
        return undefined; // no reply: an RC reply is the time-bank message (2778)
    };

    api.socketEvents.MVL = ({ user, socket }) => {
        markGameplay(socket);
        const table = tableOfUser(user.id);
        if (!table || table.status !== 'RUNNING') return undefined;
        const seat = seatOfUser(table, user.id);
        if (table.turn === seat.si && !table.moved && legalMoves(seat, table.dice).length) {
            return { si: seat.si, tbid: table.id, dv: table.dice - 1, moves: legalMoves(seat, table.dice) };
        }
        return undefined;
    };

    api.socketEvents.MUK = ({ user, data, socket }) => {
        markGameplay(socket);
        const table = tableOfUser(user.id);
        const seat = table && seatOfUser(table, user.id);
        if (!seat) return undefined;
        const error = doMove(table, seat.si, Number(data.kukari));
        if (error) {
            log(`games: ${table.id} refused MUK from user ${user.id}: ${error}`);
            // The board moved the token already: the table info puts it back.
            return emitTo(user.id, 'GTI', tableInfo(table, user.id, { rejoin: true })) && undefined;
        }
        return undefined; // the move goes to every seat as MUK from doMove
    };

    api.socketEvents.SKIP_MOVE = ({ user, socket }) => {
        markGameplay(socket);
        const table = tableOfUser(user.id);
        const seat = table && seatOfUser(table, user.id);
        if (!seat || table.status !== 'RUNNING' || table.turn !== seat.si || table.moved) return undefined;
        table.moved = true;
        clearTimer(table);
        if (table.timeBankRunning) endTimeBank(table, seat);
        endTurn(table, seat.si, { extra: false });
        return undefined;
    };

    api.socketEvents.LT = ({ user, socket }) => {
        markGameplay(socket);
        const table = tableOfUser(user.id);
        const seat = table && seatOfUser(table, user.id);
        if (!seat) return { uid: String(user.id), si: -1, tbid: '' };
        leaveSeat(table, seat, {});
        return undefined; // leaveSeat sends the LT reply
    };

    if (!api.socketEvents.MP) {
        // A profile on the board (GameState dialog reads un, pp and counters).
        api.socketEvents.MP = ({ user, data, base }) => {
            const uid = String(data.uid || user.id);
            for (const table of store.tables.values()) {
                const seat = table.seats.find((s) => s && String(s.uid) === uid);
                if (seat && seat.isBot) return { uid, un: seat.name, pp: seat.pp, counters: { thp: 0, hw: 0 } };
            }
            const other = store.users.get(Number(uid)) || user;
            return { uid: String(other.id), un: other.name, pp: avatarOf(other, base),
                counters: { thp: other.gamesPlayed || 0, hw: other.gamesWon || 0 } };
        };
    }

    // ---------------------------------------------------------------------------------------------
    // Tournaments
    // ---------------------------------------------------------------------------------------------

    // A rolling schedule: each template has one upcoming tournament; a started one is replaced.
    const TOURNAMENT_START_S = Number(process.env.TOURNAMENT_START_S) || 90;
    const TEMPLATES = [
        { name: 'Free Quick 2', entryFee: 0, players: 2, type: 'PLAY_FOR_FREE', prize: 5 },
        { name: 'Free Party 4', entryFee: 0, players: 4, type: 'PLAY_FOR_FREE', prize: 10 },
        { name: 'Rs 5 Duel', entryFee: 5, players: 2, type: 'PLAY_WITH_MONEY' },
        { name: 'Rs 10 Four Way', entryFee: 10, players: 4, type: 'PLAY_WITH_MONEY' },
        { name: 'Rs 25 Duel', entryFee: 25, players: 2, type: 'PLAY_WITH_MONEY' },
    ];
    let nextLtid = 1001;

    function scheduleTournament(tpl, index) {
        const ltid = nextLtid++;
        const startTime = Date.now() + (TOURNAMENT_START_S + index * 60) * 1000;
        const pot = tpl.entryFee > 0 ? potOf(tpl.entryFee, tpl.players) : tpl.prize;
        const t = {
            ltid, id: 'T' + ltid, name: tpl.name, template: index, tournamentType: tpl.type, entryFee: tpl.entryFee,
            startTime, endTime: startTime + 20 * 60 * 1000, timeLimitInSecs: 20 * 60, startCountDown: 10,
            minNumberOfPlayers: 1, maxNumberOfPlayers: tpl.players, maxParticipants: 100,
            prizePot: { [String(tpl.players)]: pot }, distribution: { [String(tpl.players)]: payoutSplit(pot, tpl.players) },
            maxNumberOfWinners: { [String(tpl.players)]: Object.keys(payoutSplit(pot, tpl.players)).length },
            description: `${tpl.players} players, ${TURNS_PER_SEAT} turns each; the most points wins`,
            tournamentStatus: 'REGISTRATION_OPEN', registrations: new Map(), tables: [],
        };
        tournaments.set(ltid, t);
        t.timer = setTimeout(() => startTournament(t), startTime - Date.now());
        t.timer.unref && t.timer.unref();
        return t;
    }
    TEMPLATES.forEach((tpl, i) => scheduleTournament(tpl, i));

    function tournamentView(t, user, base) {
        const reg = user && t.registrations.get(String(user.id));
        return {
            ltid: t.ltid, id: t.id, name: t.name, tournamentType: t.tournamentType, entryFee: t.entryFee,
            startTime: t.startTime, endTime: t.endTime, timeLimitInSecs: t.timeLimitInSecs,
            startCountDown: Math.max(0, Math.round((t.startTime - Date.now()) / 1000)),
            minNumberOfPlayers: t.minNumberOfPlayers, maxNumberOfPlayers: t.maxNumberOfPlayers, maxParticipants: t.maxParticipants,
            prizePot: t.prizePot, distribution: t.distribution, maxNumberOfWinners: t.maxNumberOfWinners,
            numRegistrations: t.registrations.size, description: t.description,
            tournamentStatus: t.tournamentStatus, registrationStatus: reg ? reg.status : '',
            // Unregistered: registration is open. Registered: the user can still take (or is at) a table.
            isJoinable: reg ? t.tournamentStatus !== 'FINISHED' && ['REGISTERED', 'TABLE_ASSIGNED', 'TABLE_JOINED'].includes(reg.status)
                : t.tournamentStatus === 'REGISTRATION_OPEN',
            gameplayServer: gameplayServer(base), winnerType: 'POINTS', isHidden: false,
            cardFooterMessage: t.entryFee > 0 ? `Entry \u20b9${t.entryFee}` : 'Free entry',
        };
    }

    /** Filter codes: EFF_FREE / EFF_000 (free), EFF_<n> (fee up to n), NP_<n> (players), TYPE_<tournamentType>. */
    function matchesFilters(t, codes) {
        if (!codes.length) return true;
        const groups = {};
        for (const code of codes) {
            const kind = String(code).split('_')[0];
            (groups[kind] = groups[kind] || []).push(String(code));
        }
        return Object.entries(groups).every(([kind, list]) => list.some((code) => {
            const arg = code.slice(kind.length + 1);
            if (kind === 'EFF') return arg === 'FREE' ? t.entryFee === 0 : t.entryFee <= Number(arg);
            if (kind === 'NP') return t.maxNumberOfPlayers === Number(arg);
            if (kind === 'TYPE') return t.tournamentType === arg;
            return true;
        }));
    }

    api.restRoutes['/v1.0/tournament/listTournaments'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const minTime = Number(body.minTime) || 0;
            const maxTime = Number(body.maxTime) || Infinity;
            const codes = Array.isArray(body.filterCodes) ? body.filterCodes : [];
            const list = [...tournaments.values()]
                .filter((t) => t.startTime >= minTime && t.startTime <= maxTime && t.tournamentStatus !== 'FINISHED')
                .filter((t) => matchesFilters(t, codes))
                .sort((a, b) => a.startTime - b.startTime)
                .slice(0, Number(body.limit) || 200)
                .map((t) => tournamentView(t, user, base));
            return { success: true, tournamentList: list, nextToken: 0,
                noResultText: list.length ? null : 'No tournaments match these filters', dailyLimitExceeded: false,
                lifetimeLimitExceeded: false, blocking: false };
        },
    };

    function tournamentProblem(t, user) {
        if (!t) return 'Tournament not found';
        if (t.registrations.has(String(user.id))) return 'You are already registered';
        if (t.tournamentStatus !== 'REGISTRATION_OPEN') return 'Registration is closed';
        return null;
    }

    api.restRoutes['/v1.0/tournament/verifyTournament'] = {
        method: 'POST',
        handler({ user, body }) {
            const t = tournaments.get(Number(body.ltid));
            const problem = tournamentProblem(t, user);
            if (problem) return { success: false, error: problem };
            // A paid tournament needs the user's state: the lobby then asks for it (SET_USER_ADDRESS).
            if (t.entryFee > 0 && !user.address) return { success: false, errorType: 'location', error: 'Please share your location to join paid tournaments' };
            return { success: true, data: { balanceInsufficient: balanceOf(user) < t.entryFee, bootvalueInRupees: t.entryFee, balance: balanceOf(user) } };
        },
    };

    api.restRoutes['/v1.0/user/addAddress'] = {
        method: 'POST',
        handler({ user, body }) {
            const state = String(body.state || '').trim();
            if (!state) return { success: false, error: 'Please enter your state' };
            user.address = { state, district: String(body.district || ''), country: String(body.country || ''), rawAddress: String(body.rawAddress || '') };
            return { success: true, address: user.address };
        },
    };

    api.restRoutes['/v1.0/tournament/registerTournament'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const t = tournaments.get(Number(body.ltid));
            const problem = tournamentProblem(t, user);
            if (problem) return { success: false, error: problem };
            t.base = base;
            if (balanceOf(user) < t.entryFee) return { success: false, error: 'Insufficient balance, please add money', balanceInsufficient: true };
            const taken = t.entryFee > 0 ? debit(user, t.entryFee, `tournament ${t.ltid}`) : null;
            t.registrations.set(String(user.id), { status: 'REGISTERED', taken, at: Date.now() });
            for (const uid of t.registrations.keys()) {
                api.pushToUser(Number(uid), 'REGISTRATION_COUNT', [{ ltid: t.ltid, numRegistrations: t.registrations.size }]);
            }
            return { success: true, ltid: t.ltid, numRegistrations: t.registrations.size, entryFee: t.entryFee, balance: balanceOf(user) };
        },
    };

    api.restRoutes['/v1.0/tournament/getTournamentDetails'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const t = tournaments.get(Number(body.ltid));
            if (!t) return { success: false, error: 'Tournament not found' };
            return { success: true, tournament: tournamentView(t, user, base) };
        },
    };

    function startTournament(t) {
        const tpl = TEMPLATES[t.template];
        scheduleTournament(tpl, 0);
        if (!t.registrations.size) { t.tournamentStatus = 'FINISHED'; return; }
        t.tournamentStatus = 'STARTING';
        for (const uid of t.registrations.keys()) {
            api.pushToUser(Number(uid), 'TOURNAMENT_STARTING', { ltid: t.ltid });
            api.pushToUser(Number(uid), 'TOURNAMENT_STARTED', { ltid: t.ltid, timer: t.startCountDown });
        }
        setTimeout(() => assignTables(t), t.startCountDown * 1000).unref();
    }

    function assignTables(t) {
        t.tournamentStatus = 'RUNNING';
        const uids = [...t.registrations.keys()];
        const base = t.base || `http://127.0.0.1:${process.env.PORT || 3000}`;
        for (let i = 0; i < uids.length; i += t.maxNumberOfPlayers) {
            const group = uids.slice(i, i + t.maxNumberOfPlayers);
            const pot = t.prizePot[String(t.maxNumberOfPlayers)];
            const table = createTable({ type: 'TOURNAMENT', owner: null, base, bootValue: t.entryFee,
                maxPlayers: t.maxNumberOfPlayers, gameType: 'tournament', tournamentId: t.ltid });
            table.pot = pot;
            table.payout = t.distribution[String(t.maxNumberOfPlayers)];
            table.assigned = group;
            t.tables.push(table.id);
            for (const uid of group) {
                const reg = t.registrations.get(uid);
                reg.status = 'TABLE_ASSIGNED';
                reg.tableId = table.id;
                api.pushToUser(Number(uid), 'GAME_STARTED', { ltid: t.ltid, tbid: table.id, gameplayServer: gameplayServer(base) });
            }
            // Assigned users who don't join in time are left out; bots take the free seats.
            later(table, 20000, () => {
                for (const uid of group) {
                    const reg = t.registrations.get(uid);
                    if (reg.status === 'TABLE_ASSIGNED') {
                        reg.status = 'TABLE_NOT_ASSIGNED';
                        api.pushToUser(Number(uid), 'TOURNAMENT_JOIN_STATUS', { ltid: t.ltid, status: 'TABLE_NOT_ASSIGNED', message: 'You did not join the table in time' });
                    }
                }
                fillWithBots(table);
                if (!humans(table).length) closeTable(table);
            });
        }
    }

    api.socketEvents.JOIN_TOURNAMENT_TABLE = ({ user, data, socket, base, fail }) => {
        markGameplay(socket);
        const current = tableOfUser(user.id);
        if (current && current.type === 'TOURNAMENT') return tableInfo(current, user.id, { rejoin: current.status === 'RUNNING' });
        let table = null;
        for (const t of tournaments.values()) {
            if (data.ltid && Number(data.ltid) !== t.ltid) continue;
            const reg = t.registrations.get(String(user.id));
            if (reg && reg.status === 'TABLE_ASSIGNED') { table = store.tables.get(reg.tableId); reg.status = 'TABLE_JOINED'; break; }
        }
        if (!table || table.status !== 'WAITING') return fail(2737, 'No tournament table is waiting for you');
        const seat = humanSeat(freeSeatIndex(table), user, base, null);
        table.seats[seat.si] = seat;
        const info = tableInfo(table, user.id);
        table.seats[seat.si] = null;
        socket.emit('res', { en: 'JOIN_TOURNAMENT_TABLE', flag: true, errorCode: 0, msg: '', data: info });
        seatJoined(table, seat);
        // Everyone assigned is seated: bots fill the rest and the game starts.
        const t = tournaments.get(table.tournamentId);
        if (table.assigned.every((uid) => t.registrations.get(uid).status !== 'TABLE_ASSIGNED')) later(table, 1000, () => fillWithBots(table));
        return undefined;
    };

    function tournamentTableFinished(table) {
        const t = tournaments.get(table.tournamentId);
        if (!t) return;
        if (t.tables.every((id) => { const x = store.tables.get(id); return !x || x.status === 'FINISHED'; })) t.tournamentStatus = 'FINISHED';
    }

    api.games = { tableInfo, tableOfUser, finishGame, startGame, fillWithBots, doMove, rules: module.exports.rules };
};

module.exports.rules = { seatOffset, trackCell, isSafeCell, targetOf, legalMoves, applyMove, scoreOf, botChoice, payoutSplit, potOf, HOME };
