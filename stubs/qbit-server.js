// Stand-in for the Qbit open API server; args: PORT CLIENT_ID CLIENT_SECRET
const [port, clientId, clientSecret] = process.argv.slice(2);
const codes = new Set(), refreshTokens = new Set(), accessTokens = new Set(), kept = new Map();
const issue = (tokens, token = crypto.randomUUID()) => tokens.add(token) && token;

require('http').createServer((req, res) => {
  let data = '';
  req.on('data', chunk => data += chunk).on('end', () => {
    const url = new URL(req.url, 'http://localhost'), path = url.pathname, body = JSON.parse(data || '{}');
    const send = (status, json) => res.writeHead(status).end(JSON.stringify(json));
    const refuse = message => send(400, {message});
    const grant = (issued, value) => {
      if (body.clientSecret !== clientSecret || !issued.delete(value)) return refuse('invalid grant');
      send(200, {accessToken: issue(accessTokens), refreshToken: issue(refreshTokens), expiresIn: 3600});
    };
    if (req.headers['content-type'] !== 'application/json') return refuse('not json');
    if (path === '/open-api/oauth/authorize') {
      if (url.searchParams.get('clientId') !== clientId) return refuse('unknown client');
      return send(200, {code: issue(codes)});
    }
    if (path === '/open-api/oauth/access-token') return grant(codes, body.code);
    if (path === '/open-api/oauth/refresh-token') return grant(refreshTokens, body.refreshToken);
    if (!accessTokens.has(req.headers['x-qbit-access-token'])) return refuse('invalid access token');
    if (req.method === 'POST' || req.method === 'PUT') kept.set(path, body);
    else if (!kept.has(path)) return refuse('not found');
    send(200, kept.get(path));
    if (req.method === 'DELETE') kept.delete(path);
  });
}).listen(port, 'localhost', () => console.log('ready'));
process.stdin.on('end', () => process.exit()).resume();
