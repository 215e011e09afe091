<h2>Ngày 14</h2>
