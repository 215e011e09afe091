<h2>Ngày 19</h2>
